/*
 * Gives every CameraListener callback an empty body, so a subclass overrides only the events it
 * needs, as CameraSession does for preview stop and camera close.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.view.PreviewView;

/**
 * Declared abstract though every method has a body, so it is only used through subclasses, often
 * anonymous ones.
 */
public abstract class CameraEventAdapter implements CameraListener{
    @Override
    public void cameraOpened(CameraApi cameraApi, CameraState cameraState, CameraConfig cameraConfig) {

    }

    @Override
    public void cameraConfigChanged(PreviewParams previewParams, CameraState cameraState,
                                    CameraConfig cameraConfig) {

    }

    @Override
    public void cameraClosed() {

    }

    @Override
    public void previewBeforeStart(PreviewView previewView, CameraConfig cameraConfig,
                                   PreviewParams previewParams, CameraState cameraState) {

    }

    @Override
    public void previewAfterStart(CameraApi cameraApi) {

    }

    @Override
    public void previewBeforeStop(CameraApi cameraApi) {

    }
}
