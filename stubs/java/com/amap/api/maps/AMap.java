/*
 * Stand-in for the AMap 3D map SDK's AMap (com.amap.api.maps), the map controller, whose real
 * version draws with a native library and loads tiles from a remote service. This one draws
 * nothing. It keeps the camera, the markers, the location style and the last "my location" fix,
 * and calls its listeners on the main looper, as the real map does:
 * - the camera starts over the places file's default position; once a camera listener is set,
 *   that starting camera is reported once (onCameraChange, then onCameraChangeFinish), as the
 *   real map does when it loads;
 * - animateCamera moves the camera straight to the target and reports onCameraChange, then
 *   onCameraChangeFinish, with the new position;
 * - setMyLocationEnabled(true) takes one fix from the AMapLocationClient stand-in (the fake
 *   device, positioned by the system properties amap.location.lat / amap.location.lng, see
 *   there); a good fix becomes getMyLocation() and is reported to onMyLocationChange. A failed
 *   fix is not reported and leaves getMyLocation() as it was.
 * Only the members the project calls are here.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    CameraPosition camera;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient locationClient;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;
    private boolean loaded;

    AMap(Context context) {
        this.context = context;
        LatLonPoint start = Places.defaultPosition();
        camera = new CameraPosition(new LatLng(start.getLatitude(), start.getLongitude()), 10, 0, 0);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (!enabled) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(false);
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() != 0) {
                    return;
                }
                myLocation = location;
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
            }
        });
        locationClient.startLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    /** The last good fix of the location layer; null before the first. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
        if (!loaded && listener != null) {
            loaded = true;
            reportCamera();
        }
    }

    public void animateCamera(CameraUpdate update) {
        camera = update.position;
        reportCamera();
    }

    private void reportCamera() {
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Called by MapView.onDestroy: stops the location layer and drops listeners and markers. */
    void destroy() {
        setMyLocationEnabled(false);
        handler.removeCallbacksAndMessages(null);
        myLocationChangeListener = null;
        cameraChangeListener = null;
        markers.clear();
    }
}
