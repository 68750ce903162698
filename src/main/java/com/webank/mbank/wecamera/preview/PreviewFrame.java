/*
 * Holds one preview frame as delivered: the raw bytes, their size and image format, the preview
 * orientation and the camera facing. All fields are set once in the constructor and only read
 * afterwards; the byte array is stored as passed, and the transforms clone it before encoding.
 */
package com.webank.mbank.wecamera.preview;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Size;

public class PreviewFrame {
    private Size previewSize;
    private byte[] data;
    private int imageFormat;
    private int previewOrientation;
    private CameraFacing cameraFacing;

    public CameraFacing cameraFacing() {
        return cameraFacing;
    }

    public PreviewFrame(Size previewSize, byte[] data, int previewOrientation, int imageFormat, CameraFacing cameraFacing) {
        this.previewSize = previewSize;
        this.data = data;
        this.imageFormat = imageFormat;
        this.previewOrientation = previewOrientation;
        this.cameraFacing = cameraFacing;
    }

    public int imageFormat() {
        return imageFormat;
    }

    public Size previewSize() {
        return previewSize;
    }

    public byte[] data() {
        return data;
    }

    public int previewOrientation() {
        return previewOrientation;
    }
}
