package com.eldetix.logisticsbase.bean;

/**
 * One feedback type tag; select marks the chosen ones.
 */
public class FeedbackTypeBean {

    private String value;
    private boolean select;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
