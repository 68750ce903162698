/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach, so no
 * access token (which the real SDK gets through its licence) is ever obtained: the token call and,
 * as the real SDK does without a token, ID-card and business-licence recognition report an
 * OCRError. Listeners hear on the main looper. Only the members the project calls are here.
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads the native library that checks camera pictures; there is none here. */
public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    /** Error code reported when the native library cannot be loaded. */
    private static final int NATIVE_LIBRARY_MISSING = 1;

    private CameraNativeHelper() {
    }

    /** Reports NATIVE_LIBRARY_MISSING to the callback: the native library is not available. */
    public static void init(Context context, String license, final CameraNativeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(NATIVE_LIBRARY_MISSING,
                        new UnsatisfiedLinkError("the OCR camera native library is not available"));
            }
        });
    }
}
