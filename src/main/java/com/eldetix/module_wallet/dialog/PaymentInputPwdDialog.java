/*
 * Bottom-sheet dialog for entering a six-digit payment password. It shows the amount, lays a
 * PhoneVerifyCode over the sheet and gives the finished code to a PasswordListener. The window is
 * stretched to full width and pinned to the bottom, the keyboard is kept open, and focus is moved
 * into the input once the dialog is shown.
 */
package com.eldetix.module_wallet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldetix.logisticsbase.dialog.BaseDialog;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.widget.PhoneVerifyCode;
import com.eldetix.module_wallet.widget.PhoneVerifyCodeListeners;

/**
 * 输入支付密码底部弹窗：显示支付金额，输满6位密码后关闭并回调 onFinish。
 */
public class PaymentInputPwdDialog extends BaseDialog {

    private final PhoneVerifyCode mPhoneVerifyCode;

    /**
     * @param amountText 支付金额，例如 "200"
     */
    public PaymentInputPwdDialog(Context context, String amountText, final PasswordListener listener) {
        super(context, R.layout.wallet_dialog_payment_input_pwd);

        // The window's layout params are changed in place and then reapplied through
        // onWindowAttributesChanged, so the sheet fills the width and sits at the bottom.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(attributes);
        // Keeps the soft keyboard open for as long as the dialog window has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView mTvAmount = findViewById(R.id.tv_paymentInputPwd_amount);
        // "200" is shown as "¥200". No formatting or rounding is done here.
        mTvAmount.setText("¥" + amountText);

        mPhoneVerifyCode = findViewById(R.id.pvc_paymentInputPwd_code);
        mPhoneVerifyCode.setOnVCodeCompleteListener(new PhoneVerifyCodeListeners.VCodeCompleteListener() {
            @Override
            public void vCodeComplete(String vCodeStr) {
                // The dialog closes first, so the listener runs after the sheet is gone and can
                // open another screen or dialog.
                dismiss();
                listener.onFinish(vCodeStr);
            }

            @Override
            public void vCodeIncomplete(String vCodeStr) {

            }
        });

        findViewById(R.id.iv_paymentInputPwd_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way never calls the listener, so the caller gets no password and no
                // cancel event.
                dismiss();
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Focus is requested only after the window is showing, so the keyboard has a
                // window to attach to.
                mPhoneVerifyCode.setEditTextFocus();
            }
        });
    }

    /**
     * 密码输入完成监听
     */
    public interface PasswordListener {
        void onFinish(String psw);
    }
}
