package com.eldetix.logisticsbase.constants;

/**
 * One reason of the cancel-signing dialog; select marks the chosen one.
 */
public class CancelSignReasonBean {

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
