/*
 * Supplies CameraApi instances; CameraFactories.v1 returns one such provider.
 */
package com.webank.mbank.wecamera.hardware;

public interface CameraApiProvider {
    CameraApi get();
}
