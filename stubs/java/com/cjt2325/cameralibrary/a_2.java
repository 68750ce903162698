/*
 * Stand-in for cjt2325 CameraLibrary (com.cjt2325.cameralibrary), a camera screen that takes a
 * picture and returns its path, which is not served by Maven Central and needs the device's
 * camera. This device has no camera, so start opens nothing and no picture or result ever comes
 * back; the API has no error report, so the caller simply hears nothing. Only the members the
 * project calls are here, under the obfuscated names it uses (c_2, a_2.a_3).
 */
package com.cjt2325.cameralibrary;

/** Holder of the camera screen's listener type. */
public final class a_2 {

    /** Called when the user leaves the camera screen to pick a picture from the album. */
    public interface a_3 {
        void onSelect();
    }

    private a_2() {
    }
}
