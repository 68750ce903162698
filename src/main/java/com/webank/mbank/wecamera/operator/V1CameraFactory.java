/*
 * Provider that creates a new V1CameraApi on every get call, so callers never share an instance.
 */
package com.webank.mbank.wecamera.operator;

import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.hardware.CameraApiProvider;

public class V1CameraFactory implements CameraApiProvider {
    @Override
    public CameraApi get() {
        return new V1CameraApi();
    }
}
