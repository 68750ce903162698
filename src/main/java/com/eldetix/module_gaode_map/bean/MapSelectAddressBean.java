/*
 * Mutable value holder for a chosen map address. All state lives in private fields, each with its
 * own accessors and no logic, so the object is filled by setters and read back field by field.
 * Coordinates are held as strings, so any numeric use must parse them. It implements Serializable,
 * which lets it travel inside an Intent or Bundle. The select positions are indices into lists
 * kept elsewhere, and this class does not check them against those lists.
 */
package com.eldetix.module_gaode_map.bean;

import java.io.Serializable;

/**
 * The address picked on the map, returned as the Serializable extra "mapSearchResult": the point,
 * "province-city-district" text, the street detail, the three region codes and the positions of
 * those regions in the PCA lists.
 */
public class MapSelectAddressBean implements Serializable {

    /**
     * Kept as text exactly as given to the setter. Nothing here checks the format or the range.
     */
    private String latitude;
    private String longitude;
    private String address;
    private String addressDetail;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String addressLatitude;
    private String addressLongitude;
    /**
     * Primitive ints default to 0, so a bean whose positions were never set points at the first
     * entry of each list.
     */
    private int provinceSelectPos;
    private int citySelectPos;
    private int areaSelectPos;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    /**
     * These two coordinates are stored separately from latitude and longitude, and only setters
     * are declared for them.
     */
    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public int getProvinceSelectPos() {
        return provinceSelectPos;
    }

    public void setProvinceSelectPos(int provinceSelectPos) {
        this.provinceSelectPos = provinceSelectPos;
    }

    public int getCitySelectPos() {
        return citySelectPos;
    }

    public void setCitySelectPos(int citySelectPos) {
        this.citySelectPos = citySelectPos;
    }

    public int getAreaSelectPos() {
        return areaSelectPos;
    }

    public void setAreaSelectPos(int areaSelectPos) {
        this.areaSelectPos = areaSelectPos;
    }
}
