/*
 * Factory methods for size selectors. They cover an exact size, a screen-matched preview or video
 * size, and the largest-area size.
 */
package com.webank.mbank.wecamera.config.selector;

import android.content.Context;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.util.CameraUtils;

/**
 * Size 配置相关的选择器
 */
public class SizeSelectors {
    /**
     * Works only if the camera reports a size equal to this width and height.
     */
    public static Selector<Size> size(int width, int height) {
        return new ExactSelector<>(new Size(width, height));
    }

    public static Selector<Size> bestPreviewSize4Screen(Context context) {
        // Uses the device's real display size as the target, so the preview is matched to the full
        // screen.
        return bestPreviewSize(context, new Size(CameraUtils.getRealDisplaySize(context)));
    }

    public static Selector<Size> bestVideoPreviewSize4Screen(Context context) {
        return bestVideoPreviewSize(context, new Size(CameraUtils.getRealDisplaySize(context)));
    }

    public static Selector<Size> bestVideoPreviewSize(Context context, Size target) {
        return new VideoSizeSelector(context).size(target);
    }

    public static Selector<Size> bestPreviewSize(Context context, Size target) {
        return new PreviewSizeSelector(context).size(target);
    }

    /**
     * Expects a list sorted largest first, as convertAndSortSize produces.
     */
    public static Selector<Size> maxArea() {
        return new MaxAreaSelector();
    }
}
