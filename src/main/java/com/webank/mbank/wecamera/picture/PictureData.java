/*
 * Carries one captured picture as encoded bytes plus the camera facing and rotation it was taken
 * with, set through chained setters that return this. Both picture transforms read it: the bitmap
 * transform uses getPictureMatrix to orient the decoded image, while the file transform writes the
 * bytes unchanged.
 */
package com.webank.mbank.wecamera.picture;

import android.graphics.Matrix;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.util.CameraUtils;

public class PictureData {
    private byte[] imageData;
    private CameraFacing cameraFacing;
    private int rotation;

    public CameraFacing cameraFacing() {
        return cameraFacing;
    }

    public PictureData cameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public int rotation() {
        return rotation;
    }

    public PictureData rotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public byte[] data() {
        return imageData;
    }

    public PictureData data(byte[] imageData) {
        this.imageData = imageData;
        return this;
    }

    public static Matrix getPictureMatrix(CameraFacing facing, int rotation) {
        return CameraUtils.getPictureMatrix(facing, rotation);
    }
}
