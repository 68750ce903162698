package com.eldetix.logisticsbase.bean;

/**
 * Price detail of an offer (wlGoods/price/getWlGoodsPriceDetails), read by fastjson. The amounts
 * are numeric text.
 */
public class OrderOfferDetailBean {

    private String amount;
    private String otherAmount;
    private String oilAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public String getOilAmount() {
        return oilAmount;
    }

    public void setOilAmount(String oilAmount) {
        this.oilAmount = oilAmount;
    }
}
