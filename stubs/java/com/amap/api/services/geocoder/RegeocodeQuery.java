/*
 * Stand-in for the AMap search SDK's RegeocodeQuery (com.amap.api.services); see GeocodeSearch.
 * Only the constructor the project calls is here.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    /**
     * @param radius  metres around the point to look for roads and places; the district does not
     *                depend on it
     * @param latLonType coordinate system, GeocodeSearch.AMAP (the data file uses the same one)
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
