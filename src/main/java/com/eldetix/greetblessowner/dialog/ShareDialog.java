/*
 * Shows a full-width bottom sheet with three share choices and a close icon. The chosen share
 * option is reported as a number to the listener given at construction, and the dialog then
 * dismisses itself.
 */
package com.eldetix.greetblessowner.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.dialog.BaseDialog;

/**
 * Description: 分享dialog
 */
public class ShareDialog extends BaseDialog {
    @BindView(R.id.linearShare)
    LinearLayout linearShare;
    @BindView(R.id.linearShareQr)
    LinearLayout linearShareQr;

    private ShareListener listener;

    public ShareDialog(Context context, ShareListener listener) {
        super(context, R.layout.dialog_share);
        this.listener = listener;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setCancel(false);
    }

    public interface ShareListener {
        void onResult(int i);
    }

    @OnClick({R.id.linearShare, R.id.linearShareFriend, R.id.linearShareQr, R.id.imgClose})
    public void onViewClicked(View view) {
        // Codes: linearShare gives 1, linearShareFriend gives 2 and linearShareQr gives 3.
        switch (view.getId()) {
            case R.id.linearShare:
                // With no listener, the share choices do nothing and the dialog stays open; only
                // the close icon still dismisses it.
                if (listener != null) {
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    listener.onResult(1);
                    dismiss();
                }
                break;
            case R.id.linearShareFriend:
                if (listener != null) {
                    listener.onResult(2);
                    dismiss();
                }
                break;
            case R.id.linearShareQr:
                if (listener != null) {
                    listener.onResult(3);
                    dismiss();
                }
                break;
            case R.id.imgClose:
                this.dismiss();
                break;

        }
    }
}
