/*
 * Declares the operations of a camera backend. open takes a facing and returns the backend's state
 * object T. Other methods change the configuration, zoom and focus, set the display orientation
 * and view, start and stop preview, take a picture or one preview frame, and close the camera. It
 * also gives access to the preview, recording and face-detection helpers. V1CameraRecorder uses
 * updateConfig for focus changes and getDisplayFeature for the preview size.
 */
package com.webank.mbank.wecamera.hardware;

import com.webank.mbank.wecamera.face.FaceDetector2;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigUpdate;
import com.webank.mbank.wecamera.config.CameraFeatures;
import com.webank.mbank.wecamera.config.DisplayOrientation;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.picture.PictureData;
import com.webank.mbank.wecamera.preview.PreviewFrame;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.preview.Previewer;
import com.webank.mbank.wecamera.record.RecordControl;

public interface CameraApi <T extends CameraState>{
    T open(CameraFacing cameraFacing);

    CameraConfig updateConfig(CameraConfigUpdate cameraConfigUpdate);

    void takeZoom(float zoomFactor);

    boolean autoFocus();

    void setDisplayOrientation(DisplayOrientation displayOrientation,int rotation);

    PreviewParams getDisplayFeature();

    CameraFeatures getCameraFeatures();

    Previewer getPreviewProcessor();

    void setDisplayView(Object o);

    PictureData takePicture();

    PreviewFrame setOneShotPreviewCallback();

    void startPreview();

    void stopPreview();

    void close();

    RecordControl getCameraRecorder();
    
    FaceDetector2 getFaceDetector();
}
