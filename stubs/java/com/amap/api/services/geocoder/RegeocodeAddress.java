/*
 * Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services): the
 * administrative area of a point, taken by GeocodeSearch from the nearest place of the data file
 * (see core.Places). getAdCode / getTownship / getDistrict are called by the project;
 * getProvince / getCity / getCityCode / getFormatAddress by the AMapLocationClient stand-in,
 * which gets a fix's address the way the real location SDK does, by reverse geocoding.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Places;

public class RegeocodeAddress {
    private final Places.Place place;

    RegeocodeAddress(Places.Place place) {
        this.place = place;
    }

    /** Six-digit code of the district (of the city, for cities without districts). */
    public String getAdCode() {
        return place.adCode;
    }

    public String getTownship() {
        return place.township;
    }

    /** Empty for cities without districts. */
    public String getDistrict() {
        return place.district;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    /** Telephone area code, e.g. "0755". */
    public String getCityCode() {
        return place.cityCode;
    }

    /** Province, city, district, township and street address run together. */
    public String getFormatAddress() {
        return place.province + (place.city.equals(place.province) ? "" : place.city)
                + place.district + place.township + place.address;
    }
}
