package com.webank.mbank.wecamera.config.feature;

/**
 * Which way the camera looks: FRONT (the user) or BACK (the scene).
 */
public enum CameraFacing {
    FRONT,
    BACK;

    public boolean isFront() {
        return this == FRONT;
    }
}
