/*
 * Holds one goods source detail as eighteen text fields with getters and setters, filled from JSON
 * by two different readers. Values are neither checked nor converted. A key missing from the JSON
 * leaves null, and amounts, times and codes remain text.
 */
package com.eldetix.logisticsbase.constants;

/**
 * Detail of one goods source (wlGoods/getAppFindWlGoodsDetails), read by Gson and by fastjson.
 * Weight and volume are numeric text; status is a text code.
 */
public class GoodsDetailVo {

    /**
     * Gson fills fields directly by their names while fastjson goes through the setters, so a
     * field and its setter must keep matching names for both readers to fill the same value.
     */
    private String goodsId;
    private String status;
    private String publishTime;
    private String goodsName;
    private String packageType;
    /**
     * cargoWeight and cargoVolume are numeric text; Double.parseDouble throws on null or empty
     * text, so check before converting.
     */
    private String cargoWeight;
    private String cargoVolume;
    private String startAddress;
    private String startAddressDetail;
    private String endAddress;
    private String endAddressDetail;
    /**
     * Times are kept as received, with no format or time zone applied.
     */
    private String loadingTime;
    private String unloadTime;
    /**
     * The field keeps the spelling hangdingModeDesc; for Gson the JSON key must match it exactly,
     * and the getter and setter carry the same spelling for fastjson.
     */
    private String hangdingModeDesc;
    private String vehicleTypeDesc;
    private String vehicleLengthDesc;
    private String shipmentRequire;
    /**
     * No length or content limit is applied to any field here, and empty text is stored as it is.
     */
    private String remark;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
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

    public String getHangdingModeDesc() {
        return hangdingModeDesc;
    }

    public void setHangdingModeDesc(String hangdingModeDesc) {
        this.hangdingModeDesc = hangdingModeDesc;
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

    public String getShipmentRequire() {
        return shipmentRequire;
    }

    public void setShipmentRequire(String shipmentRequire) {
        this.shipmentRequire = shipmentRequire;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Like every setter here, it stores the argument as given, null included.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
