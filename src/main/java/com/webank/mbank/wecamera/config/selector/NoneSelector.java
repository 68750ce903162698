/*
 * A selector that never picks a value, so the option it governs is left unset.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.Selector;

import java.util.List;

/**
 * 根据这个参数，最终会选取不起作用的选项
 */
public class NoneSelector<T> implements Selector<T> {

    /**
     * A shared raw-typed instance, usable for any value type since select ignores its input.
     */
    public static NoneSelector INSTANCE = new NoneSelector();

    @Override
    public T select(List<T> supportedValues, CameraState cameraState) {
        return null;
    }

}
