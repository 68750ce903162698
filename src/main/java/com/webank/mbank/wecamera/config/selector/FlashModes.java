/*
 * Builds flash-mode selectors as ExactSelector instances over the Camera.Parameters constants.
 * firstAvailable wraps them in a PrioritySelector that tries them in the order given.
 */
package com.webank.mbank.wecamera.config.selector;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.CameraFacing;

/**
 * flash相关配置
 */
public class FlashModes {


    public static Selector<String> on() {
        return flash(Camera.Parameters.FLASH_MODE_ON);
    }


    public static Selector<String> off() {
        return flash(Camera.Parameters.FLASH_MODE_OFF);
    }


    public static Selector<String> autoFlash() {
        return flash(Camera.Parameters.FLASH_MODE_AUTO);
    }


    public static Selector<String> torch() {
        return flash(Camera.Parameters.FLASH_MODE_TORCH);
    }


    public static Selector<String> redEye() {
        return flash(Camera.Parameters.FLASH_MODE_RED_EYE);
    }


    public static Selector<String> flash(String mode) {
        return new ExactSelector<>(mode);
    }


    /**
     * The varargs array becomes the PrioritySelector's list, so argument order is priority order.
     */
    public static <T> Selector<T> firstAvailable(Selector<T>... modes) {
        return new PrioritySelector<>(modes);
    }


    /**
     * A front-facing camera gets only the off mode. Otherwise it tries red-eye, then auto, then
     * off, and takes the first that is supported.
     */
    public static Selector<String> bestFlashMode(CameraFacing usedFaceFacing) {
        if (usedFaceFacing.isFront()) {
            return off();
        }
        return firstAvailable(redEye(), autoFlash(), off());
    }
}
