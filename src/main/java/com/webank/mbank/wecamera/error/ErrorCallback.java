package com.webank.mbank.wecamera.error;

/**
 * Receives the camera errors on the main thread, see CameraErrors.
 */
public interface ErrorCallback {
    void onException(CameraException e);
}
