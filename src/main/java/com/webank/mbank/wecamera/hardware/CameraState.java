/*
 * Read-only view of an opened camera: its handle, facing, orientation, id and supported features.
 */
package com.webank.mbank.wecamera.hardware;

import com.webank.mbank.wecamera.config.CameraFeatures;
import com.webank.mbank.wecamera.config.feature.CameraFacing;

public interface CameraState {
    Object camera();
    CameraFacing cameraFacing();
    int orientation();
    int cameraId();
    CameraFeatures cameraSupportFeatures();
}
