package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.FpsRange;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * What one camera supports, read when it is opened. Size lists are sorted largest first, and a
 * list the camera does not report is empty, never null.
 */
public class CameraFeatures {
    private List<Size> supportPreviewSizes = new ArrayList<>();
    private List<Size> supportPictureSizes = new ArrayList<>();
    private List<Size> supportVideoSizes = new ArrayList<>();
    private List<String> supportFlashModes = new ArrayList<>();
    private List<String> supportFocusModes = new ArrayList<>();
    private List<FpsRange> supportFps = new ArrayList<>();
    private Size preferredPreviewSize4Video;
    private int maxZoom;

    public List<Size> supportPreviewSizes() {
        return supportPreviewSizes;
    }

    public CameraFeatures supportPreviewSizes(List<Size> sizes) {
        this.supportPreviewSizes = sizes;
        return this;
    }

    public List<Size> supportPictureSizes() {
        return supportPictureSizes;
    }

    public CameraFeatures supportPictureSizes(List<Size> sizes) {
        this.supportPictureSizes = sizes;
        return this;
    }

    /**
     * The sizes MediaRecorder can record; the preview sizes on cameras that record at preview
     * size.
     */
    public List<Size> supportVideoSizes() {
        return supportVideoSizes;
    }

    public CameraFeatures supportVideoSizes(List<Size> sizes) {
        this.supportVideoSizes = sizes;
        return this;
    }

    public List<String> supportFlashModes() {
        return supportFlashModes;
    }

    public CameraFeatures supportFlashModes(List<String> modes) {
        this.supportFlashModes = modes;
        return this;
    }

    public List<String> supportFocusModes() {
        return supportFocusModes;
    }

    public CameraFeatures supportFocusModes(List<String> modes) {
        this.supportFocusModes = modes;
        return this;
    }

    public List<FpsRange> supportFps() {
        return supportFps;
    }

    public CameraFeatures supportFps(List<FpsRange> fps) {
        this.supportFps = fps;
        return this;
    }

    /**
     * The largest preview size that suits recording video.
     */
    public Size preferredPreviewSize4Video() {
        return preferredPreviewSize4Video;
    }

    public CameraFeatures preferredPreviewSize4Video(Size size) {
        this.preferredPreviewSize4Video = size;
        return this;
    }

    /**
     * The largest zoom step; 0 when the camera cannot zoom.
     */
    public int maxZoom() {
        return maxZoom;
    }

    public CameraFeatures maxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }
}
