/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), which draws with a native library and
 * loads tiles from a remote service. The stand-in map draws nothing; it keeps its camera, markers
 * and location style, reports camera changes and "my location" fixes on the main looper, and
 * takes the fixes from the AMapLocationClient stand-in (a fake device). See MapView and AMap.
 * Only the members the project calls are here.
 */
package com.amap.api.maps;

/**
 * A source of location fixes that an app can give the map in place of the built-in one. The
 * project implements it but never hands it to the map, so the map never calls it and the
 * listener type has no members here.
 */
public interface LocationSource {

    interface OnLocationChangedListener {
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
