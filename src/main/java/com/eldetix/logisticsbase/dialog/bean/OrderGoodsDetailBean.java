/*
 * Carries one order's goods detail as plain text properties that fastjson fills through the
 * setters. Goods, route, times, the PDF link and the exception fields all stay as the server's
 * text; nothing is parsed or checked here.
 */
package com.eldetix.logisticsbase.dialog.bean;

/**
 * Goods detail of an order (myWlOrder/getGoodsDetails), read by fastjson. exceptionUesrName is
 * spelled as the server sends it.
 */
public class OrderGoodsDetailBean {

    /**
     * Each field name is the JSON key fastjson binds through the matching getter and setter. A key
     * absent from the reply leaves its field null.
     */
    private String goodsId;
    private String status;
    private String goodsName;
    /**
     * Weight and volume stay text, so a caller doing arithmetic must parse them first and handle
     * null when the key was missing.
     */
    private String cargoWeight;
    private String cargoVolume;
    /**
     * The loading and unloading times are raw text too; any formatting or comparison is left to
     * the caller, since this bean does no conversion.
     */
    private String loadingTime;
    private String unloadTime;
    private String startAddressDetail;
    private String endAddressDetail;
    private String pdfUrl;
    /**
     * The four exception fields are independent properties and nothing here ties them together.
     * They stay null when the server leaves them out.
     */
    private String exceptionStatus;
    private String exceptionType;
    /**
     * Renaming this to correct the spelling would make fastjson look for a different key, so the
     * field and both of its accessors must keep the server's spelling.
     */
    private String exceptionUesrName;
    private String exceptionCreateTime;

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

    public String getStartAddressDetail() {
        return startAddressDetail;
    }

    public void setStartAddressDetail(String startAddressDetail) {
        this.startAddressDetail = startAddressDetail;
    }

    public String getEndAddressDetail() {
        return endAddressDetail;
    }

    public void setEndAddressDetail(String endAddressDetail) {
        this.endAddressDetail = endAddressDetail;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getExceptionStatus() {
        return exceptionStatus;
    }

    public void setExceptionStatus(String exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionUesrName() {
        return exceptionUesrName;
    }

    public void setExceptionUesrName(String exceptionUesrName) {
        this.exceptionUesrName = exceptionUesrName;
    }

    public String getExceptionCreateTime() {
        return exceptionCreateTime;
    }

    public void setExceptionCreateTime(String exceptionCreateTime) {
        this.exceptionCreateTime = exceptionCreateTime;
    }
}
