/*
 * Carries the same three card fields as MyBankCardBean plus a checked flag, so each item in a card
 * list can record whether it is selected.
 */
package com.eldetix.module_wallet.ui.bean;

import java.io.Serializable;

/**
 * 选择支付银行卡类型bean
 */
public class PayBankCardListBean implements Serializable {
    private String BankName;
    private String BankType;
    private String BankNum;
    /**
     * Starts false, so a new item stays unselected until setChecked(true) is called.
     */
    private boolean isChecked = false;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankType() {
        return BankType;
    }

    public void setBankType(String bankType) {
        BankType = bankType;
    }

    public String getBankNum() {
        return BankNum;
    }

    public void setBankNum(String bankNum) {
        BankNum = bankNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
