package com.webank.mbank.wecamera.config.feature;

/**
 * How PreviewView fits the preview into its bounds, keeping the preview's aspect ratio.
 */
public enum ScaleType {
    /**
     * Fills the view; the overflowing edges of the preview are cut off.
     */
    CROP_CENTER,
    /**
     * Shows the whole preview inside the view; the view's spare edges stay empty.
     */
    FIT_CENTER
}
