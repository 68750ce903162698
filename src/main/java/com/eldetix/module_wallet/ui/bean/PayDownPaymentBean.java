/*
 * Plain data row for the payment method list: a numeric type, two display texts and a selection
 * flag. Every field is private with a getter and setter. The flag's accessors are named
 * getIsSelect and setIsSelect, which is what PaymentMethodAdapter calls.
 */
package com.eldetix.module_wallet.ui.bean;

/**
 * One payment method row: type 0 WeChat, 1 bank card; isSelect marks the chosen row.
 */
public class PayDownPaymentBean {

    private int payType;
    private String payName;
    private String paySubName;
    /**
     * Defaults to false, so a newly created bean is not selected until setIsSelect(true) is
     * called.
     */
    private boolean isSelect;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPaySubName() {
        return paySubName;
    }

    public void setPaySubName(String paySubName) {
        this.paySubName = paySubName;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
