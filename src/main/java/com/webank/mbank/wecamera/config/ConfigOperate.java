package com.webank.mbank.wecamera.config;

/**
 * Marker for extra camera settings given by the user. The camera applies the ones that are a
 * ParameterOperator to its parameters, and the recorder applies the ones that are a
 * RecorderOperator to its MediaRecorder.
 */
public interface ConfigOperate {
}
