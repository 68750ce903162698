package com.webank.mbank.wecamera.record;

/**
 * Provide result for operation.
 */
public interface ResultProvider<V> {
    /**
     * The controller calls this off the main thread, so an implementation may wait for its value.
     */
    V get();
}
