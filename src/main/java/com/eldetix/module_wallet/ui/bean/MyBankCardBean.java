/*
 * Holds a bank card's name, type and number. It is Serializable, so it can travel as the cardInfo
 * Intent extra that WalletWithdrawalActivity reads in showBankCard.
 */
package com.eldetix.module_wallet.ui.bean;

import java.io.Serializable;

public class MyBankCardBean implements Serializable {
    private String BankName;
    private String BankType;
    private String BankNum;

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

    @Override
    public String toString() {
        // Prints the full card number, whereas the activity displays only the last four
        // characters.
        return "MyBankCardBean{" +
                "BankName='" + BankName + '\'' +
                ", BankType='" + BankType + '\'' +
                ", BankNum='" + BankNum + '\'' +
                '}';
    }
}
