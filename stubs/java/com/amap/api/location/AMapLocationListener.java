/*
 * Stand-in for the AMap location SDK's AMapLocationListener (the real client needs the device's
 * location providers and a remote service); see AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
