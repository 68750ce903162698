package com.webank.mbank.wecamera.error;

import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.util.MainThreadPoster;

/**
 * Where every camera reports its errors. The error is logged, and handed on the main thread to
 * the one ErrorCallback set for all cameras (CameraBuilder.errorCallback).
 */
public class CameraErrors {
    private static volatile ErrorCallback errorCallback;

    public static void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public static void throwError(final CameraException e) {
        Logger.e("CameraErrors", e, "camera error " + e.code() + ": " + e.getMessage());
        final ErrorCallback callback = errorCallback;
        if (callback != null) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    callback.onException(e);
                }
            });
        }
    }
}
