/*
 * Holds one order as thirty-four text fields with plain getters and setters, filled from the order
 * list JSON and carried between screens as a Serializable extra. Nothing is checked or converted:
 * a key absent from the JSON leaves its field null. Every status, time, coordinate and amount
 * stays text that callers must compare or parse themselves.
 */
package com.eldetix.logisticsbase.bean;

import java.io.Serializable;

/**
 * One order of the myWlOrder lists (records), read by fastjson through the setters. Passed
 * between screens as the Serializable extra "orderInfo". Every value is text, status codes too.
 */
public class MyOrderBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it, and an instance written before such a change then fails to
     * read back with InvalidClassException.
     */
    private String goodsId;
    private String priceId;
    /**
     * Status codes are text; compare with the constant on the left, e.g. CODE.equals(getStatus()),
     * which gives false rather than a NullPointerException when the field is null.
     */
    private String status;
    /**
     * offerStatus, cancelStatus and exceptionStatus follow the same text-code rule as status and
     * are independent fields, so one order can carry values in several of them at once.
     */
    private String offerStatus;
    private String cancelStatus;
    private String cancelObject;
    private String exceptionStatus;
    /**
     * Times are stored exactly as the JSON gave them; no format, parsing or time zone is applied
     * here, so any date arithmetic needs an explicit parse.
     */
    private String loadingTime;
    private String unloadTime;
    private String publishTime;
    private String confirmShipmentTime;
    private String confirmUnloadTime;
    private String startAddress;
    private String startAddressDetail;
    /**
     * Latitude and longitude are text; Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on empty text, so check before converting.
     */
    private String startAddressLatitude;
    private String startAddressLongitude;
    private String startCityName;
    private String endAddress;
    private String endAddressDetail;
    private String endAddressLatitude;
    private String endAddressLongitude;
    private String endCityName;
    private String goodsName;
    /**
     * Weight and volume are text with no unit stored; parse them before arithmetic, e.g. "1.5" and
     * "2" sum to 3.5 only after conversion, while string concatenation gives "1.52".
     */
    private String cargoWeight;
    private String cargoVolume;
    private String vehicleTypeDesc;
    private String vehicleLengthDesc;
    private String companyName;
    private String phoneNumber;
    private String portraitUrl;
    private String realName;
    private String truckNo;
    private String cooperateNum;
    /**
     * Only String fields exist, which is what lets the whole object go through Serializable; a new
     * field of a non-Serializable type would make writing the extra fail.
     */
    private String papersUrl;

    /**
     * Getters return the stored reference as is and never substitute a default, so a missing value
     * reaches the screen as null.
     */
    public String getGoodsId() {
        return goodsId;
    }

    /**
     * The setter name ties the field to a JSON key when fastjson reads through setters, so
     * renaming a setter changes which key fills the field.
     */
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

    public String getOfferStatus() {
        return offerStatus;
    }

    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }

    public String getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(String cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getCancelObject() {
        return cancelObject;
    }

    public void setCancelObject(String cancelObject) {
        this.cancelObject = cancelObject;
    }

    public String getExceptionStatus() {
        return exceptionStatus;
    }

    public void setExceptionStatus(String exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getConfirmShipmentTime() {
        return confirmShipmentTime;
    }

    public void setConfirmShipmentTime(String confirmShipmentTime) {
        this.confirmShipmentTime = confirmShipmentTime;
    }

    public String getConfirmUnloadTime() {
        return confirmUnloadTime;
    }

    public void setConfirmUnloadTime(String confirmUnloadTime) {
        this.confirmUnloadTime = confirmUnloadTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    /**
     * Setters keep null and empty text apart; neither is normalised into the other.
     */
    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddressDetail() {
        return startAddressDetail;
    }

    public void setStartAddressDetail(String startAddressDetail) {
        this.startAddressDetail = startAddressDetail;
    }

    public String getStartAddressLatitude() {
        return startAddressLatitude;
    }

    public void setStartAddressLatitude(String startAddressLatitude) {
        this.startAddressLatitude = startAddressLatitude;
    }

    public String getStartAddressLongitude() {
        return startAddressLongitude;
    }

    public void setStartAddressLongitude(String startAddressLongitude) {
        this.startAddressLongitude = startAddressLongitude;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddressDetail() {
        return endAddressDetail;
    }

    public void setEndAddressDetail(String endAddressDetail) {
        this.endAddressDetail = endAddressDetail;
    }

    public String getEndAddressLatitude() {
        return endAddressLatitude;
    }

    public void setEndAddressLatitude(String endAddressLatitude) {
        this.endAddressLatitude = endAddressLatitude;
    }

    public String getEndAddressLongitude() {
        return endAddressLongitude;
    }

    public void setEndAddressLongitude(String endAddressLongitude) {
        this.endAddressLongitude = endAddressLongitude;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getCargoVolume() {
        return cargoVolume;
    }

    public void setCargoVolume(String cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public String getVehicleTypeDesc() {
        return vehicleTypeDesc;
    }

    public void setVehicleTypeDesc(String vehicleTypeDesc) {
        this.vehicleTypeDesc = vehicleTypeDesc;
    }

    public String getVehicleLengthDesc() {
        return vehicleLengthDesc;
    }

    public void setVehicleLengthDesc(String vehicleLengthDesc) {
        this.vehicleLengthDesc = vehicleLengthDesc;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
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

    /**
     * Like every setter here, it stores its argument as given, without trimming or validation.
     */
    public void setPapersUrl(String papersUrl) {
        this.papersUrl = papersUrl;
    }
}
