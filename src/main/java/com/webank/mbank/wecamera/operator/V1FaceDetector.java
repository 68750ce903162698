/*
 * Exposes the Camera's built-in face detection through the FaceDetector interface. Support is
 * checked once, in the constructor, by testing whether the maximum face count is above zero. When
 * it is not, start, stop and whenDetect only log or store the callback and return this. whenDetect
 * installs a listener that packs each batch of faces into a new FaceData, together with
 * orientation and preview size from the display feature. stopFaceDetect removes that listener and
 * then sends FaceData.instance to the callback.
 */
package com.webank.mbank.wecamera.operator;

import android.hardware.Camera;

import com.webank.mbank.wecamera.face.FaceCallback;
import com.webank.mbank.wecamera.face.FaceData;
import com.webank.mbank.wecamera.face.FaceDetector;
import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.preview.PreviewParams;

/**
 * Description:基于Camera的人脸识别
 */

public class V1FaceDetector implements FaceDetector {

    private Camera camera;
    private boolean faceDetectSupported = false;
    private CameraApi featureProvider;
    private FaceCallback faceCallback;
    private PreviewParams displayFeature;

    public V1FaceDetector(CameraApi featureProvider, Camera camera) {
        this.featureProvider = featureProvider;
        this.camera = camera;

        // The result is cached because supportFaceDetect reads the camera parameters on every
        // call.
        faceDetectSupported = supportFaceDetect();

        // This display feature object is fetched once and reused for every detection result.
        displayFeature = this.featureProvider.getDisplayFeature();
    }

    @Override
    public FaceDetector startFaceDetect() {
        Logger.i("V1FaceDetector", "start face detect:current thread:" + Thread.currentThread().getName());
        if (faceDetectSupported) {
            camera.startFaceDetection();
        }
        return this;
    }

    @Override
    public FaceDetector stopFaceDetect() {
        Logger.i("V1FaceDetector", "stop face detect.");
        if (faceDetectSupported) {
            // The listener is cleared before detection stops, and the callback then receives
            // FaceData.instance as its final result.
            camera.setFaceDetectionListener(null);
            camera.stopFaceDetection();
            if (faceCallback != null) {
                faceCallback.onGetFace(FaceData.instance);
            }
        }
        return this;
    }

    /**
     * 判断是否原生支持人脸检测
     */
    @Override
    public boolean supportFaceDetect() {
        return camera.getParameters().getMaxNumDetectedFaces() > 0;
    }

    @Override
    public FaceDetector whenDetect(FaceCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        this.faceCallback = callback;
        // When detection is unsupported, the callback is stored but never invoked, because
        // stopFaceDetect also skips it in that case.
        if (faceDetectSupported) {
            camera.setFaceDetectionListener(new Camera.FaceDetectionListener() {
                @Override
                public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                    Logger.d("V1FaceDetector", "on face detection:current thread:" + Thread.currentThread().getName());

                    FaceData faceData = new FaceData();
                    faceData.orientation(displayFeature.cameraOrientation())
                            .previewSize(displayFeature.previewSize())
                            .supportFaceSize(V1FaceDetector.this.camera.getParameters().getMaxNumDetectedFaces());

                    // A null or empty array still produces a callback, with a FaceData that holds
                    // no faces.
                    if (faces != null && faces.length > 0) {
                        for (int i = 0; i < faces.length; i++) {
                            Camera.Face face = faces[i];
                            // Camera.Face scores range from 1 to 100, so dividing by 100 gives a
                            // confidence from 0.01 to 1.0; for example, a score of 85 becomes
                            // 0.85.
                            faceData.addFace(face.rect, face.score / 100f);
                        }
                    }
                    faceCallback.onGetFace(faceData);
                }
            });
        }
        return this;
    }
}
