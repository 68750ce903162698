/*
 * Stand-in for the AMap location SDK's AMapLocation: a fix of the device, as an
 * android.location.Location (getLatitude / getLongitude) plus the address fields and the error
 * code. Made by the AMapLocationClient stand-in; see there. Only the getters callers use are here.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    String address = "";
    String province = "";
    String city = "";
    String district = "";
    String cityCode = "";
    String adCode = "";

    AMapLocation(String provider) {
        super(provider);
    }

    /** 0 for a fix; otherwise there is no position. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** Province, city, district, township and street address run together. */
    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** Telephone area code of the city, e.g. "0755". */
    public String getCityCode() {
        return cityCode;
    }

    /** Six-digit code of the district. */
    public String getAdCode() {
        return adCode;
    }
}
