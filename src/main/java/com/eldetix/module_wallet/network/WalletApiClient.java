package com.eldetix.module_wallet.network;

import com.eldetix.logisticsbase.network.AuthInterceptor;
import com.valsavan.base.api.interceptor.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the WalletApi. getApi("") uses the backend address; the token header is added by
 * AuthInterceptor, as for the app's other clients.
 */
public class WalletApiClient {

    private static volatile WalletApiClient instance = null;

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor())
            .addInterceptor(new AuthInterceptor())
            .build();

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
        String baseUrl = url;
        if (url.equals("")) {
            baseUrl = System.getProperty("backend.url", "http://203.0.113.10:9002/");
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(WalletApi.class);
    }
}
