/*
 * Fans each CameraListener event out to a list of registered listeners, so one listener slot can
 * serve many observers. Open, config and start events go in registration order. Stop and close
 * events go in reverse, so the last listener registered hears them first.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.view.PreviewView;

import java.util.ArrayList;
import java.util.List;

public class CameraListenerGroup implements CameraListener {
    private List<CameraListener> listeners = new ArrayList<>();

    public CameraListenerGroup register(CameraListener cameraListener) {
        if (cameraListener == null) {
            return this;
        }
        // Duplicates are checked with equals(); null is ignored by the guard above.
        if (!listeners.contains(cameraListener)) {
            listeners.add(cameraListener);
        }
        return this;
    }

    public CameraListenerGroup unregister(CameraListener cameraListener) {
        if (cameraListener == null) {
            return this;
        }
        if (listeners.contains(cameraListener)) {
            listeners.remove(cameraListener);
        }
        return this;
    }

    @Override
    public void cameraOpened(CameraApi cameraApi, CameraState cameraState,
                             CameraConfig cameraConfig) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).cameraOpened(cameraApi, cameraState, cameraConfig);
        }
    }

    @Override
    public void cameraConfigChanged(PreviewParams previewParams, CameraState cameraState,
                                    CameraConfig cameraConfig) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).cameraConfigChanged(previewParams, cameraState, cameraConfig);
        }
    }

    @Override
    public void previewBeforeStart(PreviewView previewView, CameraConfig cameraConfig,
                                   PreviewParams previewParams, CameraState cameraState) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).previewBeforeStart(previewView, cameraConfig, previewParams, cameraState);
        }
    }

    @Override
    public void previewAfterStart(CameraApi cameraApi) {
        for (int i = 0; i < listeners.size(); i++) {
            CameraListener listener = listeners.get(i);
            listener.previewAfterStart(cameraApi);
            // If the slot at i is now gone or holds another listener, the current one unregistered
            // itself, so i steps back to visit the entry that shifted down. With [A, B, C], A
            // removing itself leaves [B, C]; get(0) is B, i becomes -1 and the loop increments it
            // to 0 to call B.
            if (i >= listeners.size() || listeners.get(i) != listener) {
                i--;
            }
        }
    }

    @Override
    public void previewBeforeStop(CameraApi cameraApi) {
        // Walking backwards lets a listener unregister itself during the call without skipping
        // anyone, since removal only shifts entries at higher indexes, which were already called.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).previewBeforeStop(cameraApi);
        }
    }

    @Override
    public void cameraClosed() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).cameraClosed();
        }
    }
}
