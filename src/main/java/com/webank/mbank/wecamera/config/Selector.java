package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.hardware.CameraState;

import java.util.List;

/**
 * Picks one value out of what the camera supports. Null means "nothing suitable", and the
 * camera then keeps its current value.
 */
public interface Selector<T> {
    T select(List<T> supportedValues, CameraState cameraState);
}
