/*
 * Constant holder that copies the module's generated resource ids into its own static final ints.
 * Nested classes named id, layout and string mirror the layout of R, so a call site reads
 * WalletResources.id.x where it would otherwise read R.id.x. Each value is assigned once, when its
 * nested class is initialised, and is never changed. Adding a view or resource used by the wallet
 * screens means adding the matching line to the right nested class, with the same name as in R.
 */
package com.eldetix.module_wallet;

/**
 * Resource ids the wallet screens read by name. Every value is the generated R constant, so the ids
 * can be used in @BindView and in switch cases.
 */
public final class WalletResources {

    /**
     * Private and empty, so the class cannot be instantiated; it exists only for its nested
     * constants.
     */
    private WalletResources() {
    }

    /**
     * View ids, named after the screen they belong to and the view's role, for example
     * bindingBankCard, myBankCard, payDownPayment, paymentPwdSetting and setResetPwd. The
     * defaultTitle ids come from a title bar that several screens share.
     */
    public static final class id {
        public static final int cardView_myBankCard_addNew = R.id.cardView_myBankCard_addNew;
        public static final int et_bindingBankCard_carNum = R.id.et_bindingBankCard_carNum;
        public static final int iv_bindingBankCard_bankLogo = R.id.iv_bindingBankCard_bankLogo;
        public static final int iv_defaultTitle_exit = R.id.iv_defaultTitle_exit;
        public static final int layout_paymentPwdSetting_forget = R.id.layout_paymentPwdSetting_forget;
        public static final int layout_paymentPwdSetting_setting = R.id.layout_paymentPwdSetting_setting;
        public static final int pvc_setResetPwd_verifyCode = R.id.pvc_setResetPwd_verifyCode;
        public static final int rv_myBankCard_list = R.id.rv_myBankCard_list;
        public static final int rv_payDownPayment_payList = R.id.rv_payDownPayment_payList;
        public static final int tv_bindingBankCard_bankName = R.id.tv_bindingBankCard_bankName;
        public static final int tv_bindingBankCard_getVerifyCode = R.id.tv_bindingBankCard_getVerifyCode;
        public static final int tv_defaultTitle_title = R.id.tv_defaultTitle_title;
        public static final int tv_payDownPayment_confirmPay = R.id.tv_payDownPayment_confirmPay;
        public static final int tv_payDownPayment_time = R.id.tv_payDownPayment_time;
        public static final int tv_payDownPayment_totalPay = R.id.tv_payDownPayment_totalPay;
        public static final int tv_paymentPwdSetting_setting = R.id.tv_paymentPwdSetting_setting;
        public static final int tv_setResetPwd_tip = R.id.tv_setResetPwd_tip;
        public static final int view_defaultTitle_statusBar = R.id.view_defaultTitle_statusBar;
    }

    /**
     * Layout ids: the wallet activity screens, the list-item layouts for bank card and payment
     * method rows, and the layout for adding a new bank card.
     */
    public static final class layout {
        public static final int wallet_activity_binding_bank_card = R.layout.wallet_activity_binding_bank_card;
        public static final int wallet_activity_my_bank_card = R.layout.wallet_activity_my_bank_card;
        public static final int wallet_activity_pay_down_payment = R.layout.wallet_activity_pay_down_payment;
        public static final int wallet_activity_pay_result = R.layout.wallet_activity_pay_result;
        public static final int wallet_activity_payment_pwd_setting = R.layout.wallet_activity_payment_pwd_setting;
        public static final int wallet_activity_set_reset_confirm_pwd = R.layout.wallet_activity_set_reset_confirm_pwd;
        public static final int wallet_item_my_bank_card = R.layout.wallet_item_my_bank_card;
        public static final int wallet_item_payment_method = R.layout.wallet_item_payment_method;
        public static final int wallet_my_bank_card_add_new = R.layout.wallet_my_bank_card_add_new;
    }

    /**
     * String ids. The toast strings come in error and success pairs for the set, modify and reset
     * password flows. The remaining strings are labels for the payment methods, the screen titles
     * and the password prompts.
     */
    public static final class string {
        public static final int wallet_bank_card_pay = R.string.wallet_bank_card_pay;
        public static final int wallet_bank_card_pay_sub = R.string.wallet_bank_card_pay_sub;
        public static final int wallet_binding_bank_card = R.string.wallet_binding_bank_card;
        public static final int wallet_confirm_pwd = R.string.wallet_confirm_pwd;
        public static final int wallet_confirm_pwd_tip_value = R.string.wallet_confirm_pwd_tip_value;
        public static final int wallet_modify_pwd = R.string.wallet_modify_pwd;
        public static final int wallet_my_bank_card = R.string.wallet_my_bank_card;
        public static final int wallet_pay_down_payment = R.string.wallet_pay_down_payment;
        public static final int wallet_payment_pwd_setting = R.string.wallet_payment_pwd_setting;
        public static final int wallet_regist_send_check_code = R.string.wallet_regist_send_check_code;
        public static final int wallet_set_pwd = R.string.wallet_set_pwd;
        public static final int wallet_sms_count_down = R.string.wallet_sms_count_down;
        public static final int wallet_toast_modify_pwd_error = R.string.wallet_toast_modify_pwd_error;
        public static final int wallet_toast_modify_pwd_success = R.string.wallet_toast_modify_pwd_success;
        public static final int wallet_toast_reset_pwd_error = R.string.wallet_toast_reset_pwd_error;
        public static final int wallet_toast_reset_pwd_success = R.string.wallet_toast_reset_pwd_success;
        public static final int wallet_toast_set_pwd_error = R.string.wallet_toast_set_pwd_error;
        public static final int wallet_toast_set_pwd_success = R.string.wallet_toast_set_pwd_success;
        public static final int wallet_total_payment = R.string.wallet_total_payment;
        public static final int wallet_wx_pay = R.string.wallet_wx_pay;
        public static final int wallet_wx_pay_sub = R.string.wallet_wx_pay_sub;
    }
}
