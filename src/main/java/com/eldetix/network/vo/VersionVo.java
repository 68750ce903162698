package com.eldetix.network.vo;

/**
 * Latest app version (app/getVersion). Update when versionCode or versionCodeMin is above the
 * installed code; isCoerce "1" makes the update forced.
 */
public class VersionVo {

    private int versionCode;
    private int versionCodeMin;
    private String isCoerce;
    private String versionName;
    private String describe;
    private String appUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public int getVersionCodeMin() {
        return versionCodeMin;
    }

    public String getIsCoerce() {
        return isCoerce;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
