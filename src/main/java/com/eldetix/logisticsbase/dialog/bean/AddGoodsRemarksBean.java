package com.eldetix.logisticsbase.dialog.bean;

/**
 * One shipping requirement tag of the remarks dialog; select marks the ticked ones.
 */
public class AddGoodsRemarksBean {

    private String value;
    private boolean select;

    public AddGoodsRemarksBean(String value, boolean select) {
        this.value = value;
        this.select = select;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
