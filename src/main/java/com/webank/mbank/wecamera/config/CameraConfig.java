package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.FpsRange;
import com.webank.mbank.wecamera.config.feature.Size;

/**
 * The values the camera runs with after a config update, read back from the camera, so a setting
 * the camera refused shows its old value here.
 */
public class CameraConfig {
    private Size previewSize;
    private Size pictureSize;
    private Size videoSize;
    private String flashMode;
    private String focusMode;
    private FpsRange fps;
    private float zoom;

    public Size previewSize() {
        return previewSize;
    }

    public CameraConfig previewSize(Size previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    public Size pictureSize() {
        return pictureSize;
    }

    public CameraConfig pictureSize(Size pictureSize) {
        this.pictureSize = pictureSize;
        return this;
    }

    /**
     * The size picked by the update's video size selector; the recorder's own RecordConfig size
     * selector, when set, decides the recorded size.
     */
    public Size videoSize() {
        return videoSize;
    }

    public CameraConfig videoSize(Size videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public String flashMode() {
        return flashMode;
    }

    public CameraConfig flashMode(String flashMode) {
        this.flashMode = flashMode;
        return this;
    }

    public String focusMode() {
        return focusMode;
    }

    public CameraConfig focusMode(String focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public FpsRange fps() {
        return fps;
    }

    public CameraConfig fps(FpsRange fps) {
        this.fps = fps;
        return this;
    }

    /**
     * 0 to 1 of the camera's zoom range; 0 when the camera cannot zoom.
     */
    public float zoom() {
        return zoom;
    }

    public CameraConfig zoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    @Override
    public String toString() {
        return "CameraConfig{preview=" + previewSize + ", picture=" + pictureSize + ", video=" + videoSize
                + ", flash=" + flashMode + ", focus=" + focusMode + ", fps=" + fps + ", zoom=" + zoom + "}";
    }
}
