/*
 * Defines one step that configures a MediaRecorder for recording, given the camera state and its
 * current parameters.
 */
package com.webank.mbank.wecamera.operator;

import android.hardware.Camera;
import android.media.MediaRecorder;

import com.webank.mbank.wecamera.config.ConfigOperate;

/**
 * Description:录像功能
 */

public interface RecorderOperator extends ConfigOperate {

    void operate(MediaRecorder recorder, V1CameraState v1CameraState, Camera.Parameters parameters);

}
