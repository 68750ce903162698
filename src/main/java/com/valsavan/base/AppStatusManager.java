package com.valsavan.base;

/**
 * Holds the app's start state: -1 until the splash screen runs (the process was killed and the app
 * must restart from the splash), 0 while restarting, 2 once started normally.
 */
public class AppStatusManager {

    private static final AppStatusManager instance = new AppStatusManager();

    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
