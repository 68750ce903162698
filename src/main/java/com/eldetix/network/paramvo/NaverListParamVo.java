/*
 * Gathers the filters and paging of a nearby-car search into one write-only object: every field
 * has a setter and none has a getter, and each setter stores its argument unchanged.
 */
package com.eldetix.network.paramvo;

import java.util.List;

/**
 * Body of gpsLogCollect/getNaverCarlist. Lists left unset are left out of the JSON.
 */
public class NaverListParamVo {

    private List<String> vehicleLengthList;
    private List<String> vehicleTypeList;
    private String startCountyAddr;
    private String ranges;
    /**
     * pageNo and pageSize are primitives, so unlike the list and text fields they are never null
     * and are 0 when not set.
     */
    private int pageNo;
    private int pageSize;
    private String latitude;
    private String longitude;

    public void setVehicleLengthList(List<String> vehicleLengthList) {
        this.vehicleLengthList = vehicleLengthList;
    }

    public void setVehicleTypeList(List<String> vehicleTypeList) {
        this.vehicleTypeList = vehicleTypeList;
    }

    public void setStartCountyAddr(String startCountyAddr) {
        this.startCountyAddr = startCountyAddr;
    }

    public void setRanges(String ranges) {
        this.ranges = ranges;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
