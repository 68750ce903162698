package com.webank.mbank.wecamera.face;

/**
 * Face detection control; each control call returns a FaceDetector2 so calls can be chained.
 */
public interface FaceDetector2 {

    boolean supportFaceDetect();

    FaceDetector2 startFaceDetect();

    FaceDetector2 stopFaceDetect();

    /**
    * @param faceCallback:the FaceData contains faces location, scores, face support size, face orientation and previewSize.
    *
     */
    FaceDetector2 whenDetect(FaceCallback faceCallback);
}
