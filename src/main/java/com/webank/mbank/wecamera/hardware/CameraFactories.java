/*
 * Static entry point that returns the Camera1-based CameraApi provider.
 */
package com.webank.mbank.wecamera.hardware;

import com.webank.mbank.wecamera.operator.V1CameraFactory;

public class CameraFactories {

    public static CameraApiProvider v1(){
        return new V1CameraFactory();
    }
}
