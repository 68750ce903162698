/*
 * Creates its dialog lazily on the first show and reuses it after that. wire applies the stored
 * cancel settings whenever a dialog is created or supplied, so settings made before the dialog
 * exists still take effect and callers may configure in any order.
 */
package com.valsavan.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog shown while a request runs. The listeners hear only of a close by the user
 * (back key or outside touch); cancelWaiteDialog hides it without reporting a dismiss, so a request
 * that ends normally is not disposed by its own dialog.
 */
public class LoadingDialog {

    private final Activity activity;
    private Dialog dialog;
    private TextView message;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;
    /**
     * Set just before a programmatic dismiss and cleared by the dismiss listener, so that one
     * dismiss is marked as not coming from the user.
     */
    private boolean hiding;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Uses the given dialog in place of the default one.
     */
    public void setProgressDialog(Dialog progressDialog) {
        // Drops the old dialog first; release hides it with hiding set, so swapping dialogs does
        // not fire the dismiss listener.
        release();
        this.dialog = progressDialog;
        wire();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void showWaiteDialog() {
        showWaiteDialog("加载中...");
    }

    public void showWaiteDialog(String msg) {
        // Returns silently instead of attaching a dialog to a finishing activity's window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            layout.setPadding(48, 48, 48, 48);
            layout.addView(new ProgressBar(activity));
            message = new TextView(activity);
            layout.addView(message);
            dialog = new Dialog(activity);
            dialog.setContentView(layout);
            wire();
        }
        // message is null for a dialog supplied through setProgressDialog, so that dialog's own
        // text is left as it is.
        if (message != null) {
            message.setText(msg);
        }
        dialog.show();
    }

    public void cancelWaiteDialog() {
        if (dialog != null && dialog.isShowing()) {
            hiding = true;
            dialog.dismiss();
        }
    }

    public void release() {
        cancelWaiteDialog();
        dialog = null;
        message = null;
    }

    private void wire() {
        if (dialog == null) return;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Cancelling a Dialog also dismisses it, so a back key or outside touch reaches the cancel
        // listener and then, with hiding false, the dismiss listener as well.
        dialog.setOnCancelListener(d -> {
            if (onCancelListener != null) onCancelListener.onCancel(d);
        });
        dialog.setOnDismissListener(d -> {
            // Reads and resets the flag in one step, so only the dismiss caused by
            // cancelWaiteDialog is suppressed.
            boolean byUser = !hiding;
            hiding = false;
            if (byUser && onDismissListener != null) onDismissListener.onDismiss(d);
        });
    }
}
