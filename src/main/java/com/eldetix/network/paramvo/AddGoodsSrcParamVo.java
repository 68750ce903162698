/*
 * Mutable request holder for a goods listing: start and end addresses, their region codes and
 * coordinates, and the cargo, vehicle, timing and owner details. Each of its 28 fields is a String
 * with a plain getter and setter. Nothing here parses, checks or defaults a value, and any field
 * that is not set stays null.
 */
package com.eldetix.network.paramvo;

import java.io.Serializable;

/**
 * Serializable lets the object go through Java serialization, for example as a Serializable extra
 * in an Android Bundle. Every field is a non-transient String, so all of them are written.
 */
public class AddGoodsSrcParamVo implements Serializable{

    /**
     * Coordinates are held as text, so the caller picks the decimal format and precision, and no
     * latitude or longitude range is checked when they are set.
     */
    private String endAddressLatitude;
    private String endAddressLongitude;
    private String startAddressLatitude;
    private String startAddressLongitude;

    /**
     * Volume and weight are text as well: a value such as "12.5" is stored exactly as given, with
     * no unit attached and no number check.
     */
    private String cargoVolume;
    private String cargoWeight;
    private String endAddress;
    private String endAddressDetail;
    /**
     * Region codes come at three levels for each end of the trip, with matching start-side fields
     * further down. Nothing checks that a county code belongs to the given city or province.
     */
    private String endCityCode;
    private String endCountyCode;
    private String endProvinceCode;
    private String goodsName;
    private String hangdingMode;
    /**
     * Times are plain strings in whatever format the caller sets, and nothing compares loadingTime
     * with unloadTime.
     */
    private String loadingTime;
    private String ownerUserId;
    private String packageType;
    private String remark;
    private String shipmentRequire;
    private String startAddress;
    private String startAddressDetail;
    private String startCityCode;
    private String startCountyCode;
    private String startProvinceCode;
    /**
     * Like shipmentRequire, the coordinates and goodsId, this field has no counterpart in
     * AddGoodsInfoVo.
     */
    private String sysSource;
    private String unloadTime;
    private String vehicleLength;
    private String vehicleType;

    /**
     * Declared apart from the rest, goodsId stays null until setGoodsId is called, so a fresh
     * instance carries no id.
     */
    private String goodsId;
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCargoVolume() {
        return cargoVolume;
    }

    /**
     * Each setter stores the reference it gets, null or empty included, with no trimming, and each
     * getter returns the field unchanged.
     */
    public void setCargoVolume(String cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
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

    public String getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String getEndCountyCode() {
        return endCountyCode;
    }

    public void setEndCountyCode(String endCountyCode) {
        this.endCountyCode = endCountyCode;
    }

    public String getEndProvinceCode() {
        return endProvinceCode;
    }

    public void setEndProvinceCode(String endProvinceCode) {
        this.endProvinceCode = endProvinceCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getHangdingMode() {
        return hangdingMode;
    }

    public void setHangdingMode(String hangdingMode) {
        this.hangdingMode = hangdingMode;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddressDetail() {
        return startAddressDetail;
    }

    public void setStartAddressDetail(String startAddressDetail) {
        this.startAddressDetail = startAddressDetail;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String getStartCountyCode() {
        return startCountyCode;
    }

    public void setStartCountyCode(String startCountyCode) {
        this.startCountyCode = startCountyCode;
    }

    public String getStartProvinceCode() {
        return startProvinceCode;
    }

    public void setStartProvinceCode(String startProvinceCode) {
        this.startProvinceCode = startProvinceCode;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getShipmentRequire() {
        return shipmentRequire;
    }

    public void setShipmentRequire(String shipmentRequire) {
        this.shipmentRequire = shipmentRequire;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    /**
     * The coordinate accessors sit last, but accessor order has no bearing on Java serialization,
     * which works from the fields.
     */
    public String getStartAddressLongitude() {
        return startAddressLongitude;
    }

    /**
     * Latitude and longitude have separate setters, so an update that changes one and not the
     * other leaves a mixed pair.
     */
    public void setStartAddressLongitude(String startAddressLongitude) {
        this.startAddressLongitude = startAddressLongitude;
    }

    public String getStartAddressLatitude() {
        return startAddressLatitude;
    }

    public void setStartAddressLatitude(String startAddressLatitude) {
        this.startAddressLatitude = startAddressLatitude;
    }

    public String getEndAddressLongitude() {
        return endAddressLongitude;
    }

    public void setEndAddressLongitude(String endAddressLongitude) {
        this.endAddressLongitude = endAddressLongitude;
    }

    public String getEndAddressLatitude() {
        return endAddressLatitude;
    }

    public void setEndAddressLatitude(String endAddressLatitude) {
        this.endAddressLatitude = endAddressLatitude;
    }
}
