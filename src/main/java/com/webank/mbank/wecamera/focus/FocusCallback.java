/*
 * Callback for an autofocus attempt; only success must be handled.
 */
package com.webank.mbank.wecamera.focus;

import com.webank.mbank.wecamera.CameraWrapper;

public abstract class FocusCallback{

    public abstract void onFocusOk(final CameraWrapper cameraWrapper);

    /**
     * Does nothing by default, so subclasses override it only when they need to.
     */
    public void onFocusFailed() {}
}
