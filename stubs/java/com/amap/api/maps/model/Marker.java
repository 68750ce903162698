/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which draws with a native library and
 * loads tiles from a remote service. The stand-in map draws nothing; it keeps its camera, markers
 * and location style, reports camera changes and "my location" fixes on the main looper, and
 * takes the fixes from the AMapLocationClient stand-in (a fake device). See MapView and AMap.
 * Only the members the project calls are here.
 */
package com.amap.api.maps.model;

/** A marker kept by the map; made by AMap.addMarker. */
public final class Marker {
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
