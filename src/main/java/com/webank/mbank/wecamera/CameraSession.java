/*
 * Holds the active CameraWrapper with its facing, face detector and recorder, and routes face
 * detection and recording to it. switchCamera swaps cameras by chaining listeners. The old
 * camera's preview stop drops the detector and cancels recording. Its close event stores and
 * starts the new camera. The new camera's first preview start posts the caller's callback to the
 * main thread.
 */
package com.webank.mbank.wecamera;

import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.wecamera.face.FaceCallback;
import com.webank.mbank.wecamera.face.FaceDetector2;
import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.record.RecordBuilder;
import com.webank.mbank.wecamera.record.config.RecordConfig;

public class CameraSession {
    /**
     * Bound to the main looper so the switch callback runs on the main thread whichever thread
     * fires preview events.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraWrapper camera;
    private CameraFacing facing;
    private FaceDetector2 faceDetector;//人脸特征检测器
    private RecordBuilder recorder;//视频/照片录制器

    public interface SwitchFinishCallback {
        void onFinish();
    }

    /**
     * Switch new camera;
     */
    public void switchCamera(final CameraWrapper newCamera, final SwitchFinishCallback callback) {
        if (newCamera == null) {
            return;
        }
        final CameraWrapper oldCamera = this.camera;
        // Extends CameraListenerGroup only to act as a listener; its super call walks the group's
        // own list, which is empty here.
        newCamera.registerCameraListener(new CameraListenerGroup() {
            @Override
            public void previewAfterStart(CameraApi cameraApi) {
                super.previewAfterStart(cameraApi);
                newCamera.unregisterCameraListener(this);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                });
            }
        });
        // With no current camera, only the start listener above is added; this method neither
        // stores nor starts newCamera.
        if (oldCamera != null) {
            oldCamera.registerCameraListener(new CameraEventAdapter() {
                @Override
                public void previewBeforeStop(CameraApi cameraApi) {
                    faceDetector = null;
                    cancelRecord();
                }

                @Override
                public void cameraClosed() {
                    camera = newCamera;
                    oldCamera.unregisterCameraListener(this);
                    newCamera.start();
                }
            });
            // The new camera is started only from the old one's cameraClosed callback, so its
            // start waits for the old camera to report closing.
            oldCamera.stop();
        }
    }

    /**
     * Change the next facing camera(Front --> Back, Back-->Front);
     */
    public CameraFacing nextCamera() {
        // Only flips the stored facing: FRONT gives BACK, and anything not front gives FRONT. It
        // does not switch cameras, and a null facing throws here.
        CameraFacing newFacing = facing;
        if (facing.isFront()) {
            newFacing = CameraFacing.BACK;
        } else {
            newFacing = CameraFacing.FRONT;
        }
        facing = newFacing;
        return facing;
    }

    /**
     * start detect face.
     */
    public void startFaceDetection(FaceCallback preivewFaceCallback) {
        faceDetector = camera.startFaceDetection(preivewFaceCallback);
    }

    public void stopFaceDetect() {
        if (faceDetector != null) {
            faceDetector.stopFaceDetect();
            faceDetector = null;
        }
    }

    public RecordBuilder takeVideo() {
        // The preview callback is paused while recording; stopRecord() resumes it, but
        // cancelRecord() does not.
        camera.stopPreviewCallback();
        this.recorder = camera.takeVideo();
        return recorder;
    }

    /**
     * Unlike the no-arg overload, this one leaves the preview callback running.
     */
    public RecordBuilder takeVideo(RecordConfig config, final String savePath) {
        this.recorder = camera.takeVideo(config, savePath);
        return recorder;
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecordStarted();
    }

    public void stopRecord() {
        if (recorder != null) {
            recorder.stopRecord();
            camera.startPreviewCallback();
            recorder = null;
        }
    }

    public void cancelRecord() {
        if (recorder != null) {
            recorder.cancelRecord();
            recorder = null;
        }
    }

    public CameraSession(CameraFacing facing, CameraWrapper camera) {
        this.facing = facing;
        this.camera = camera;
    }


}
