/*
 * Collects the settings for one camera update through setters that each store their argument
 * unchanged and return the same object, so calls can be chained. Getters return exactly what was
 * stored, with no copying, checking or clamping, so applying the update is left to the code that
 * reads it.
 */
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.FpsRange;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings to apply to a camera. Each value left unset (a null selector, a negative zoom)
 * leaves that setting of the camera as it is, so an update may change one thing only.
 */
public class CameraConfigUpdate {
    /**
     * Each selector stays null until its setter is called, and setting it back to null is allowed.
     */
    private Selector<Size> previewSize;
    private Selector<Size> pictureSize;
    private Selector<Size> videoSize;
    private Selector<String> flashMode;
    private Selector<String> focusMode;
    private Selector<FpsRange> fps;
    /**
     * 0 to 1 of the camera's zoom range; negative means unchanged.
     */
    private float zoom = -1;
    /**
     * Starts as an empty list, and the setter below swaps a null for a new empty list, so this
     * field is never null.
     */
    private List<ConfigOperate> configOperates = new ArrayList<>();
    /**
     * Null unless set by the user.
     */
    private DisplayOrientation displayOrientationOperator;

    public Selector<Size> previewSize() {
        return previewSize;
    }

    public CameraConfigUpdate previewSize(Selector<Size> previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    public Selector<Size> pictureSize() {
        return pictureSize;
    }

    public CameraConfigUpdate pictureSize(Selector<Size> pictureSize) {
        this.pictureSize = pictureSize;
        return this;
    }

    public Selector<Size> videoSize() {
        return videoSize;
    }

    public CameraConfigUpdate videoSize(Selector<Size> videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public Selector<String> flashMode() {
        return flashMode;
    }

    public CameraConfigUpdate flashMode(Selector<String> flashMode) {
        this.flashMode = flashMode;
        return this;
    }

    public Selector<String> focusMode() {
        return focusMode;
    }

    public CameraConfigUpdate focusMode(Selector<String> focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public Selector<FpsRange> fps() {
        return fps;
    }

    public CameraConfigUpdate fps(Selector<FpsRange> fps) {
        this.fps = fps;
        return this;
    }

    public float zoom() {
        return zoom;
    }

    /**
     * Stored as given without clamping, so 1.5 is kept as 1.5; the default of -1 stays until this
     * is called.
     */
    public CameraConfigUpdate zoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to the result adds to this update.
     */
    public List<ConfigOperate> configOperates() {
        return configOperates;
    }

    /**
     * A null list is taken as no extra operations.
     */
    public CameraConfigUpdate configOperates(List<ConfigOperate> configOperates) {
        // A non-null list is kept by reference, so later changes the caller makes to it show in
        // this update.
        this.configOperates = configOperates != null ? configOperates : new ArrayList<ConfigOperate>();
        return this;
    }

    public DisplayOrientation displayOrientationOperator() {
        return displayOrientationOperator;
    }

    public CameraConfigUpdate displayOrientationOperator(DisplayOrientation displayOrientationOperator) {
        this.displayOrientationOperator = displayOrientationOperator;
        return this;
    }
}
