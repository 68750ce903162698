/*
 * Builds focus-mode selectors, each an ExactSelector on a Camera.Parameters constant. The two
 * best-mode helpers chain them through FlashModes.firstAvailable, a generic priority helper that
 * works for any value type, so a fallback is used when the preferred mode is unsupported.
 */
package com.webank.mbank.wecamera.config.selector;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.Selector;

/**
 * Focus相关配置方式
 */
public class FocusModes {


    public static ExactSelector<String> fixed() {
        return focusMode(Camera.Parameters.FOCUS_MODE_FIXED);
    }


    public static ExactSelector<String> autoFocus() {
        return focusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    }


    public static ExactSelector<String> continuousPicture() {
        return focusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }


    public static ExactSelector<String> continuousVideo() {
        return focusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    }


    public static ExactSelector<String> edof() {
        return focusMode(Camera.Parameters.FOCUS_MODE_EDOF);
    }


    public static ExactSelector<String> infinity() {
        return focusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
    }


    public static ExactSelector<String> macro() {
        return focusMode(Camera.Parameters.FOCUS_MODE_MACRO);
    }


    private static ExactSelector<String> focusMode(String mode) {
        return new ExactSelector<>(mode);
    }


    public static Selector<String> bestFocusMode() {
        // For example, a camera that supports only auto and fixed gets auto, because
        // continuous-picture matches nothing and selection moves on.
        return FlashModes.firstAvailable(continuousPicture(), autoFocus(), fixed());
    }


    public static Selector<String> bestFocusMode4Video() {
        return FlashModes.firstAvailable(continuousVideo(), autoFocus(), fixed());
    }
}
