/*
 * Paging and filter request holder: a page number and size, a start and end county code, and lists
 * of vehicle lengths and types, all set and read through plain accessors.
 */
package com.eldetix.network.paramvo;

import java.util.List;

public class CarListParamVo {

    /**
     * Ints default to 0 when never set, and no range check stops a zero or negative page.
     */
    private int pageNo;
    private int pageSize;
    private String startCountyCode;
    private String endCountyCode;
    private List<String> vehicleLengthList;
    private List<String> vehicleTypeList;

    public String getEndCountyCode() {
        return endCountyCode;
    }

    public void setEndCountyCode(String endCountyCode) {
        this.endCountyCode = endCountyCode;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartCountyCode() {
        return startCountyCode;
    }

    public void setStartCountyCode(String startCountyCode) {
        this.startCountyCode = startCountyCode;
    }

    /**
     * Getters return List<?> although the setters take List<String>. The stored list is the
     * caller's own reference, not a copy, so the caller's later edits show up here.
     */
    public List<?> getVehicleLengthList() {
        return vehicleLengthList;
    }

    public void setVehicleLengthList(List<String> vehicleLengthList) {
        this.vehicleLengthList = vehicleLengthList;
    }

    public List<?> getVehicleTypeList() {
        return vehicleTypeList;
    }

    public void setVehicleTypeList(List<String> vehicleTypeList) {
        this.vehicleTypeList = vehicleTypeList;
    }
}
