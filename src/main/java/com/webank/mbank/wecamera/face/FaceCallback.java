/*
 * Receives each FaceData result from a face detector.
 */
package com.webank.mbank.wecamera.face;

public interface FaceCallback {
    void onGetFace(FaceData face);
}
