/*
 * Matches one fixed value against a camera's supported values. It is the building block for the
 * single-mode selectors in FlashModes, FocusModes and SizeSelectors.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.Selector;

import java.util.List;

/**
 * 根据配置，选取符合配置的属性对象
 */
public class ExactSelector<T> implements Selector<T> {

    private T target;

    public ExactSelector(T target) {
        // The field is assigned before the check, but a null target still fails construction.
        this.target = target;
        if (this.target == null) {
            throw new IllegalArgumentException("target cannot be null");
        }
    }

    @Override
    public T select(List<T> supportedValues, CameraState cameraState) {
        if (supportedValues == null || supportedValues.size() == 0) {
            return null;
        }
        for (T value : supportedValues) {
            // Returns the configured target rather than the list element. It yields null when the
            // list is empty or has no equal value.
            if (target.equals(value)) {
                return target;
            }
        }
        return null;
    }

}
