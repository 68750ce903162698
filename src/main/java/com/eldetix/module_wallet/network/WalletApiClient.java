/*
 * Lazily created singleton that hands out WalletApi instances. Each getApi call passes the base
 * url to RawApiFactory.create.
 */
package com.eldetix.module_wallet.network;

import com.eldetix.logisticsbase.network.RawApiFactory;

/**
 * Builds the WalletApi. getApi("") uses the backend address (see RawApiFactory).
 */
public class WalletApiClient {

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a half-built
     * object.
     */
    private static volatile WalletApiClient instance = null;

    public static WalletApiClient getInstance() {
        if (null == instance) {
            synchronized (WalletApiClient.class) {
                if (null == instance) {
                    instance = new WalletApiClient();
                }
            }
        }
        return instance;
    }

    public WalletApi getApi(String url) {
        return RawApiFactory.create(url, WalletApi.class);
    }
}
