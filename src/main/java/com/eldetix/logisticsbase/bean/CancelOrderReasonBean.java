package com.eldetix.logisticsbase.bean;

/**
 * One cancel reason row; select marks the chosen one.
 */
public class CancelOrderReasonBean {

    private String reason;
    private boolean select;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
