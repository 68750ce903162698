package com.webank.mbank.wecamera.face;

/**
 * The FaceDetector2 of a camera backend (operator.FaceDetector2 for android.hardware.Camera).
 * It adds nothing to FaceDetector2, whose contract it follows; only the chained calls keep this
 * type, so CameraApi.getFaceDetector can hand the backend's detector to its callers as a
 * FaceDetector2.
 */
public interface FaceDetector extends FaceDetector2 {

    @Override
    FaceDetector startFaceDetect();

    @Override
    FaceDetector stopFaceDetect();

    @Override
    FaceDetector whenDetect(FaceCallback faceCallback);
}
