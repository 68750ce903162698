/*
 * Stand-in for ARouter's SerializationService (com.alibaba:arouter-api; see launcher.ARouter for
 * why): the service that generated injectors ask for to parse objects from extras.
 */
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
    <T> T parseObject(String input, Class<T> clazz);
}
