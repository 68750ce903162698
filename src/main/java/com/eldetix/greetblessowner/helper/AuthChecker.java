/*
 * Gates an action on an account status string. Status "2" calls isAuth at once; any other status
 * shows a confirm/cancel dialog whose text depends on the status. Only the first listener of the
 * "3" and default dialogs calls isNotAuth. For status "1", and for every second listener, the
 * dialog is only dismissed, so the callback may get no call at all.
 */
package com.eldetix.greetblessowner.helper;

import android.content.Context;
import android.view.View;

import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;

public class AuthChecker {

    private Context context;
    /**
     * Overwritten by the constructor. It must not be null for non-"2" statuses, because switching
     * on a null String throws NullPointerException.
     */
    private String authStatus = "";

    public AuthChecker(Context context, String authStatus) {
        this.context = context;
        this.authStatus = authStatus;
    }

    public void check(AuthCallback callback) {
        // "2".equals avoids calling a method on authStatus, so this check itself accepts null.
        if ("2".equals(authStatus)) {
            callback.isAuth();
        } else {
            showAuthDialog(callback);
        }
    }

    private void showAuthDialog(final AuthCallback callback) {
        ConfirmCancelDialog dialog = new ConfirmCancelDialog(context);
        switch (authStatus) {
            // In review: the cancel button is hidden and both listeners only dismiss, so the
            // caller gets no callback.
            case "1":
                dialog.bindViewData("认证中", "正在审核，请稍候");
                dialog.setCancelGone();
                dialog.setConfirmButtonValue("知道了");
                dialog.setClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                break;
            // Failed: the first listener dismisses the dialog and then calls isNotAuth.
            case "3":
                dialog.bindViewData("认证失败", "账号认证失败请修改，如有疑问请拨打客服");
                dialog.setConfirmButtonValue("去认证");
                dialog.setCancelButtonValue("取消");
                dialog.setClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                callback.isNotAuth();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                break;
            // Covers every other value, such as "" or "0", and is treated as not yet
            // authenticated.
            default:
                dialog.bindViewData("未认证", "当前账号未进行认证，请先认证");
                dialog.setConfirmButtonValue("去认证");
                dialog.setCancelButtonValue("取消");
                dialog.setClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                callback.isNotAuth();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
        // Shown only after the text, buttons and listeners are set for the chosen case.
        dialog.show();
    }


    public interface AuthCallback {
        void isAuth();

        void isNotAuth();
    }
}
