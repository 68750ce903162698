/*
 * Mutable description of an opened Camera1 device. The camera setup fills it through chained
 * setters that return this. V1CameraRecorder reads the camera handle, facing, orientation and
 * supported features from it.
 */
package com.webank.mbank.wecamera.operator;

import android.hardware.Camera;

import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.CameraFeatures;
import com.webank.mbank.wecamera.config.feature.CameraFacing;

/**
 * 相机信息描述
 */

public class V1CameraState implements CameraState {
    /**
     * Facing that selects mirrored handling for front cameras.
     */
    private CameraFacing cameraFacing;
    /**
     * Live camera handle that the recorder unlocks and locks again around recording.
     */
    private Camera camera;
    /**
     * Orientation value passed to CameraUtils.getCorrectRotation when the recording rotation is
     * computed.
     */
    private int orientation;

    private int cameraId;
    /**
     * Camera1 info for this camera, kept alongside the other fields.
     */
    private Camera.CameraInfo cameraInfo;
    /**
     * Supported features, such as the video sizes offered to a record size selector.
     */
    private CameraFeatures cameraSupportFeatures;

    public CameraFeatures cameraSupportFeatures() {
        return cameraSupportFeatures;
    }

    public V1CameraState cameraSupportFeatures(CameraFeatures cameraSupportFeatures) {
        this.cameraSupportFeatures = cameraSupportFeatures;
        return this;
    }

    public Camera camera() {
        return camera;
    }

    public V1CameraState camera(Camera camera) {
        this.camera = camera;
        return this;
    }

    public CameraFacing cameraFacing() {
        return cameraFacing;
    }

    public V1CameraState cameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public int orientation() {
        return orientation;
    }

    public V1CameraState orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public int cameraId() {
        return cameraId;
    }

    public V1CameraState cameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public Camera.CameraInfo cameraInfo() {
        return this.cameraInfo;
    }

    public V1CameraState cameraInfo(Camera.CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        return this;
    }
}
