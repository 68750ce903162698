/*
 * Tries a fixed array of selectors in order and returns the first non-null choice.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.Selector;

import java.util.List;

/**
 * 从给定的列表中按给定的规则选择一个值
 */
public class PrioritySelector<T> implements Selector<T> {

    private Selector<T>[] selectors;

    public PrioritySelector(Selector<T>[] selectors) {
        this.selectors = selectors;
        // An empty or null array is rejected at construction, so select always has at least one
        // candidate slot.
        if (this.selectors == null || this.selectors.length == 0) {
            throw new IllegalArgumentException("priorities must 1 element at least");
        }
    }

    @Override
    public T select(List<T> supportedValues, CameraState cameraState) {
        // Null slots are skipped. For example, with supported values auto and off, and selectors
        // red-eye, auto and off, red-eye gives null and auto returns auto. If every selector
        // returns null, the result is null.
        for (Selector<T> selector : selectors) {
            if (selector == null) {
                continue;
            }
            T selectedVal = selector.select(supportedValues, cameraState);
            if (selectedVal != null) {
                return selectedVal;
            }
        }
        return null;
    }
}
