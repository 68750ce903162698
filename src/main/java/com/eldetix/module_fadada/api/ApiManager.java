/*
 * Hands out one shared ApiManager, created on first use. Its getApi builds a new Retrofit and
 * FddApi on every call.
 */
package com.eldetix.module_fadada.api;

import com.eldetix.logisticsbase.network.RawApiFactory;

/**
 * Builds the FddApi. getApi("") uses the backend address (see RawApiFactory).
 */
public class ApiManager {

    private static volatile ApiManager instance = null;

    public static ApiManager getInstance() {
        // Double-checked locking: volatile plus the second check inside the lock mean concurrent
        // first calls create only one instance.
        if (null == instance) {
            synchronized (ApiManager.class) {
                if (null == instance) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public FddApi getApi(String url) {
        return RawApiFactory.create(url, FddApi.class);
    }
}
