package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.hardware.CameraState;

/**
 * A user strategy for the clockwise rotation, in degrees (0, 90, 180 or 270), given to the
 * camera's display so the preview looks upright. Without one, the camera uses the rotation that
 * matches the sensor orientation and the screen rotation.
 */
public interface DisplayOrientation {
    /**
     * @param screenRotation the screen rotation in degrees (0, 90, 180, 270).
     */
    int displayOrientation(CameraState cameraState, int screenRotation);
}
