/*
 * Picks the first size in the list. That entry is the largest when the list comes from
 * SizeConverter.convertAndSortSize.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.List;

/**
 * Size 配置选择器，配置的是整型的尺寸
 */
public class MaxAreaSelector implements Selector<Size> {

    public MaxAreaSelector() {
    }

    @Override
    public Size select(List<Size> size, CameraState cameraState) {
        // A null or empty list yields null.
        if (size == null || size.size() <= 0) {
            return null;
        }
        return size.get(0);
    }
}
