/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which draws with a native library and
 * loads tiles from a remote service. The stand-in map draws nothing; it keeps its camera, markers
 * and location style, reports camera changes and "my location" fixes on the main looper, and
 * takes the fixes from the AMapLocationClient stand-in (a fake device). See MapView and AMap.
 * Only the members the project calls are here.
 */
package com.amap.api.maps.model;

/** How the map would draw the device's location; the stand-in only keeps the values. */
public final class MyLocationStyle {
    int type;
    int strokeColor;
    float strokeWidth;
    int radiusFillColor;
    BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
