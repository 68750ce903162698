package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.view.PreviewView;

/**
 * Lifecycle callbacks of one camera. CameraListenerGroup delivers open, config and preview-start
 * events in registration order, and preview-stop and close events in reverse order.
 */
public interface CameraListener {

    //call when camera is opened.
    void cameraOpened(CameraApi cameraApi, CameraState cameraState, CameraConfig cameraConfig);

    //call when camera config changed, including preview params @PreviewParams
    void cameraConfigChanged(PreviewParams previewParams, CameraState cameraState, CameraConfig cameraConfig);

    //call when camera is closed.
    void cameraClosed();

    //call before preview start.
    void previewBeforeStart(PreviewView previewView, CameraConfig cameraConfig,
                            PreviewParams previewParams, CameraState cameraState);

    //call after preview start
    void previewAfterStart(CameraApi cameraApi);

    //call before preview stop.
    void previewBeforeStop(CameraApi cameraApi);
}
