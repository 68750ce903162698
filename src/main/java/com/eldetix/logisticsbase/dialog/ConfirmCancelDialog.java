/*
 * Shows a generic full-width, centered prompt with an optional title, a message and two buttons.
 * Callers set the text through bindViewData, may relabel or hide either button, and pass both
 * click listeners through setClickListener. The dialog attaches no listeners of its own, so
 * neither button closes it unless the caller's listener does.
 */
package com.eldetix.logisticsbase.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.R2;

public class ConfirmCancelDialog extends BaseDialog {
    @BindView(R2.id.tv_dialogConfirmCancel_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_dialogConfirmCancel_msg)
    TextView mTvContent;
    @BindView(R2.id.tv_dialogConfirmCancel_confirm)
    TextView mTvConfirm;
    @BindView(R2.id.tv_dialogConfirmCancel_cancel)
    TextView mTvCancel;
    @BindView(R2.id.layout_dialogConfirmCancel_body)
    QMUIRoundLinearLayout mLayoutBody;

    public ConfirmCancelDialog(Context context) {
        super(context, AppResources.layout.dialog_request_confirm_cancel);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        onWindowAttributesChanged(attributes);
        setCancel(false);
    }

    public void setConfirmButtonValue(String confirmButtonValue) {
        mTvConfirm.setText(confirmButtonValue);
    }

    public void setCancelButtonValue(String cancelButtonValue) {
        mTvCancel.setText(cancelButtonValue);
    }

    /**
     * Hiding with GONE also removes the button's space from the layout.
     */
    public void setConfirmGone() {
        mTvConfirm.setVisibility(View.GONE);
    }

    public void setCancelGone() {
        mTvCancel.setVisibility(View.GONE);
    }

    public void bindViewData(String title, String content) {
        // A null or empty title hides the title view. A non-empty title makes it visible again, so
        // one dialog can be reused with or without a title.
        if (StringUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        mTvContent.setText(content);
    }

    /**
     * Either listener replaces any listener set earlier on that button.
     */
    public void setClickListener(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        mTvConfirm.setOnClickListener(confirmListener);
        mTvCancel.setOnClickListener(cancelListener);
    }
}
