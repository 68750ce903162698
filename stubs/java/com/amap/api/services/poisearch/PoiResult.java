/*
 * Stand-in for the AMap search SDK's PoiResult (com.amap.api.services): one page of places found
 * by PoiSearch, which searches the places data file instead of the remote service (see
 * core.Places). Only the member the project calls is here.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
