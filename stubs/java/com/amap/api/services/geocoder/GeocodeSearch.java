/*
 * Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services), which asks a remote
 * service. This one reverse-geocodes a point to the administrative area (province, city,
 * district, township, adcode) of the nearest place in the places data file (see core.Places).
 * The result reaches the listener on the main looper with code 1000 (success), as the real
 * asynchronous call does. Only the members the project calls are here.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

public class GeocodeSearch {

    /** The map's own coordinate system, the one the data file uses. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(Places.nearest(query.point)));
        final OnGeocodeSearchListener target = listener;
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
