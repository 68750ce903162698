package com.eldetix.module_wallet.widget;

/**
 * The older name of PhoneVerifyCode's listener, kept so both names reach the same listener type.
 */
public interface VerifyCodeInput {

    interface OnVCodeCompleteListener extends PhoneVerifyCodeListeners.VCodeCompleteListener {
    }
}
