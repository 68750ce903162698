/*
 * Starts and stops preview on the Camera it was given, and does nothing when that camera is null.
 * Any Throwable from the device is wrapped in a CameraException and handed to
 * CameraErrors.throwError, with code 3 when starting fails and 8 when stopping fails.
 */
package com.webank.mbank.wecamera.operator;

import android.hardware.Camera;

import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.log.Logger;

/**
 * Description: 控制状态变化
 */

public class PreviewOperator {

    private Camera camera;

    public PreviewOperator(Camera camera) {
        this.camera = camera;
    }

    public void startPreview() {
        if (camera != null) {
            Logger.d("V1PreviewOperator", "startPreview");
            try {
                camera.startPreview();
            } catch (Throwable t) {
                // Catching Throwable rather than Exception also routes errors raised by the driver
                // through the camera error channel.
                CameraErrors.throwError(
                        CameraException.ofDevice(3, "start preview failed", t));
            }
        }
    }

    public void stopPreview() {
        if (camera != null) {
            try {
                Logger.d("V1PreviewOperator", "stopPreview");
                camera.stopPreview();
            } catch (Throwable t) {
                CameraErrors.throwError(
                        CameraException.ofDevice(8, "stop preview failed", t));
            }
        }
    }

}
