/*
 * Serializable holder for a driver's contact details tied to a goods id, with a getter and setter
 * for each field and no other logic. Every value, cooperateNum and truckLength included, is kept
 * as a String, so callers parse or format it themselves. Because it implements Serializable, an
 * instance can go through Java serialization, for example inside a Bundle or Intent extra.
 */
package com.eldetix.logisticsbase.bean;

import java.io.Serializable;

public class ContactDriverBean implements Serializable {

    /**
     * Every field starts as null and stays null unless set, so readers should expect null for any
     * value that was not provided.
     */
    private String goodsId;
    private String truckNo;
    private String realName;
    private String cooperateNum;
    private String papersUrl;
    private String carModel;
    private String truckLength;
    private String phoneNumber;


    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
