package com.eldetix.module_wallet.widget;

/**
 * Listener types of PhoneVerifyCode.
 */
public interface PhoneVerifyCodeListeners {

    /**
     * 输入监听：输满时回调 vCodeComplete，否则回调 vCodeIncomplete
     */
    interface VCodeCompleteListener {
        void vCodeComplete(String vCodeStr);

        void vCodeIncomplete(String vCodeStr);
    }
}
