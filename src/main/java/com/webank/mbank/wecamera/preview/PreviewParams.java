/*
 * Gathers the settings of a running preview in one object: the camera facing, the preview size,
 * the camera, display and screen orientations, and the image format. It is built through chained
 * setters that each return this. Nothing is checked or derived; getters return what was set, or
 * null and 0 for unset fields.
 */
package com.webank.mbank.wecamera.preview;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Size;

/**
 * Preview parameters
 *
 */
public class PreviewParams {

    private CameraFacing cameraFacing;

    private Size previewSize;

    /**
     * Camera orientation is kept apart from displayOrientation and screenOrientation; the three
     * are set and read independently, and no setter changes another.
     */
    private int cameraOrientation;

    /**
     * The display orientation for preview ui.
     */
    private int displayOrientation;

    /**
     * The screen orientation.
     */
    private int screenOrientation;

    /**
     * The preview image format.
     */
    private int imageFormat;

    public CameraFacing cameraFacing() {
        return cameraFacing;
    }

    public PreviewParams cameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public Size previewSize() {
        return previewSize;
    }

    public PreviewParams previewSize(Size previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    public int displayOrientation() {
        return displayOrientation;
    }

    public PreviewParams displayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        return this;
    }

    public int screenOrientation() {
        return screenOrientation;
    }

    public PreviewParams screenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    public int cameraOrientation() {
        return cameraOrientation;
    }

    public PreviewParams cameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
        return this;
    }

    public int imageFormat() {
        return imageFormat;
    }

    public PreviewParams imageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
        return this;
    }
}
