/*
 * Holds one driver's offer as plain text properties with no logic of its own. fastjson fills each
 * field through its setter, and the whole object then travels inside an Intent, where the getters
 * read it back.
 */
package com.eldetix.logisticsbase.constants;

import java.io.Serializable;

/**
 * One driver's offer on a goods source (wlGoods/price/getWlGoodsPriceList records), read by
 * fastjson. Passed to the contract screen as the Serializable extra "offerDriverInfo". Amounts are
 * numeric text; carModel and truckLength are comma-separated.
 */
public class OfferDriverInfoBean implements Serializable {

    /**
     * Each field name is the JSON key it is bound to through its getter and setter, so renaming a
     * field along with its accessors changes which key fastjson fills. A key missing from the
     * reply leaves its field null. Every field is a String, which is Serializable, so the bean can
     * go into the Intent extra; a new field of a non-serializable type would break that.
     */
    private String goodsId;
    private String priceId;
    private String status;
    private String userName;
    private String driverName;
    private String driverPhone;
    private String truckNo;
    /**
     * Kept as the raw text. Splitting it on "," gives one entry per value, but a null or empty
     * value needs its own check before splitting.
     */
    private String truckLength;
    private String carModel;
    private String cooperateNum;
    private String papersUrl;
    /**
     * The three amounts stay strings, so any sum or comparison must parse them first. A null or
     * non-numeric value would make a call such as Double.parseDouble throw rather than read as
     * zero.
     */
    private String amount;
    private String otherAmount;
    private String oilAmount;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCooperateNum() {
        return cooperateNum;
    }

    public void setCooperateNum(String cooperateNum) {
        this.cooperateNum = cooperateNum;
    }

    public String getPapersUrl() {
        return papersUrl;
    }

    public void setPapersUrl(String papersUrl) {
        this.papersUrl = papersUrl;
    }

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
