package com.webank.mbank.wecamera.preview;

/**
 * Camera preview control.
 *
 */
public interface Previewer {

    /**
     * Start preview.
     */
    void start();

    /**
     * Stop preview.
     */
    void stop();

    /**
     * Add a callback for preview frame data.
     */
    void addPreviewFrameCallback(PreviewFrameListener frameCallback);

    /**
     * Remove preview frame callback
     */
    void removePreviewFrameCallback(PreviewFrameListener frameCallback);

    /**
     * Add callback buffer for one preview view.
     */
    void addCallbackBuffer();

}
