/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption; see AMapLocationClient.
 * Only the members the project calls are here.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean onceLocation;
    boolean needAddress = true;

    /** The fake device has one way of locating, so the mode changes nothing. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** true: one fix, then the client stops; false: a fix every 2 seconds until stopLocation. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** true: fixes carry the address of their point (reverse-geocoded from the places data). */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** The fake device's fixes are never mock locations, so this changes nothing. */
    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }
}
