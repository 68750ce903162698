package com.webank.mbank.wecamera.preview;

/**
 * A listener to listen preview frame arrived.
 *
 */
public interface PreviewFrameListener {

    /**
     * Be invoked when preview frame arrived.
     */
    void arrive(PreviewFrame previewFrame);
}
