package com.webank.mbank.wecamera.util;

/**
 * Transform T t to R r.
 */
public interface Transformer<T, R> {
    /**
     * Single-method mapping from T to R, with one result per input.
     */
    R transform(T t);
}
