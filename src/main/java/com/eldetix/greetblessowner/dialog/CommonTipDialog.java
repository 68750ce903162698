/*
 * Shows a small tip dialog with a title, a message, and either a single acknowledge button or a
 * cancel/confirm pair. Callers set the texts, choose which buttons are visible, and register
 * callbacks through setters. Clicks arrive in onViewClicked, which dismisses the dialog and calls
 * BackListener for acknowledge or confirm, or CancelListener for cancel.
 */
package com.eldetix.greetblessowner.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.dialog.BaseDialog;

public class CommonTipDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;

    /**
     * BackListener is shared by the acknowledge button and the confirm button. CancelListener is
     * used only by cancel.
     */
    private BackListener listener;
    private CancelListener cancelListener;

    /**
     * setWidth is given 0.8f.
     */
    public CommonTipDialog(Context context) {
        super(context, R.layout.dialog_common_tip);
        setWidth(0.8f);
    }


    public interface BackListener {
        void onBack();
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Cancel and confirm dismiss before their callback, while acknowledge calls back first and
     * then dismisses. Either callback may be null, and the dialog still closes.
     */
    @OnClick({R.id.tv_know, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (listener != null) {
                    listener.onBack();
                }
                break;
            case R.id.tv_know:
                if (listener != null) {
                    listener.onBack();
                }
                dismiss();
                break;
        }
    }


    /**
     * Each setter checks for a bound view. Before binding or after unbind, the call does nothing.
     */
    public void setTvTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setTvCancel(String cancel) {
        if (tvCancel != null) {
            tvCancel.setText(cancel);
        }
    }

    public void setTvConfirm(String confirm) {
        if (tvConfirm != null) {
            tvConfirm.setText(confirm);
        }
    }

    /**
     * GONE removes the bottom row from layout entirely rather than leaving blank space.
     */
    public void isShowLinearBottom(boolean isShowLinearBottom) {
        if (linearBottom != null) {
            linearBottom.setVisibility(isShowLinearBottom ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The acknowledge button's visibility is set on its own, separately from the bottom row.
     */
    public void isShowTvKnow(boolean isShowTvKnow) {
        if (tvKnow != null) {
            tvKnow.setVisibility(isShowTvKnow ? View.VISIBLE : View.GONE);
        }
    }

    public void setTvKnowText(String text) {
        if (tvKnow != null) {
            tvKnow.setText(text);
        }
    }

    public void setTipText(String text) {
        if (tvTip != null)
            tvTip.setText(text);
    }

    /**
     * Replaces any earlier listener. Passing null stops both confirm and acknowledge from calling
     * back.
     */
    public void setListener(BackListener listener) {
        this.listener = listener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
