/*
 * Defines one step that edits a camera's Camera.Parameters in place, using the current
 * V1CameraState; several steps can be stacked.
 */
package com.webank.mbank.wecamera.operator;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.ConfigOperate;

/**
 * Description: 配置相机的操作，可通过多个操作器叠加操作
 */

public interface ParameterOperator extends ConfigOperate {

    void operate(Camera.Parameters parameters, V1CameraState v1CameraState);

}
