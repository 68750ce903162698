/*
 * Stand-in for the AMap location SDK's AMapLocationClient, which needs the device's location
 * providers and AMap's remote location service. This one acts as a fake device: it reports
 * the position that Java system properties give, read afresh for every fix:
 *   amap.location.lat, amap.location.lng  position in degrees (AMap coordinates); when unset,
 *                                         the default position of the places data file
 *                                         (/amap/places.json, see services.core.Places)
 *   amap.location.error                   a non-zero error code (e.g. 12, no location permission)
 *                                         makes every fix fail with that code and no position;
 *                                         default 0
 * With setNeedAddress(true) (the default) the address fields come from reverse geocoding the
 * point with the GeocodeSearch stand-in, as the real SDK gets them from its service.
 * Fixes reach the listener on the main looper: one fix with setOnceLocation(true), otherwise one
 * every 2 seconds until stopLocation.
 * Only the members callers use are here.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            started = false;
        } else {
            handler.postDelayed(locate, INTERVAL_MS);
        }
        final AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        int error = Integer.getInteger("amap.location.error", 0);
        if (error != 0) {
            location.errorCode = error;
            location.errorInfo = "location failed, code " + error;
            deliver(location);
            return;
        }
        LatLonPoint fallback = Places.defaultPosition();
        LatLonPoint point = new LatLonPoint(
                Double.parseDouble(System.getProperty("amap.location.lat", String.valueOf(fallback.getLatitude()))),
                Double.parseDouble(System.getProperty("amap.location.lng", String.valueOf(fallback.getLongitude()))));
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
        if (!option.needAddress) {
            deliver(location);
            return;
        }
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                RegeocodeAddress address = result.getRegeocodeAddress();
                location.address = address.getFormatAddress();
                location.province = address.getProvince();
                location.city = address.getCity();
                location.district = address.getDistrict();
                location.cityCode = address.getCityCode();
                location.adCode = address.getAdCode();
                deliver(location);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
