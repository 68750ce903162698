/*
 * Stand-in for the AMap search SDK's Tip (com.amap.api.services): one input tip found by
 * Inputtips, which looks names up in the places data file instead of the remote service (see
 * core.Places). Only the members the project calls are here.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String poiID;
    private final String name;
    private final String address;
    private final String district;
    private final LatLonPoint point;

    Tip(String poiID, String name, String address, String district, LatLonPoint point) {
        this.poiID = poiID;
        this.name = name;
        this.address = address;
        this.district = district;
        this.point = point;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    /** The street address. */
    public String getAddress() {
        return address;
    }

    /** Province, city and district names run together, e.g. "广东省深圳市南山区". */
    public String getDistrict() {
        return district;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
