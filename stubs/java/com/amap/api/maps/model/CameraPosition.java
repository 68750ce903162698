/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which draws with a native library and
 * loads tiles from a remote service. The stand-in map draws nothing; it keeps its camera, markers
 * and location style, reports camera changes and "my location" fixes on the main looper, and
 * takes the fixes from the AMapLocationClient stand-in (a fake device). See MapView and AMap.
 * Only the members the project calls are here.
 */
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
