/*
 * Stand-in for cjt2325 CameraLibrary (com.cjt2325.cameralibrary), a camera screen that takes a
 * picture and returns its path, which is not served by Maven Central and needs the device's
 * camera. This device has no camera, so start opens nothing and no picture or result ever comes
 * back; the API has no error report, so the caller simply hears nothing. Only the members the
 * project calls are here, under the obfuscated names it uses (c_2, a_2.a_3).
 */
package com.cjt2325.cameralibrary;

import android.app.Activity;

/** Builder that opens the camera screen for an activity. */
public final class c_2 {
    private final Activity activity;
    private a_2.a_3 onSelectListener;

    private c_2(Activity activity) {
        this.activity = activity;
    }

    public static c_2 createCamera(Activity activity) {
        return new c_2(activity);
    }

    public c_2 setOnSelectListener(a_2.a_3 listener) {
        this.onSelectListener = listener;
        return this;
    }

    /**
     * Would open the camera screen, which returns the picture saved at savePath to the activity
     * with requestCode. There is no camera, so nothing opens.
     */
    public void start(int requestCode, String savePath) {
    }
}
