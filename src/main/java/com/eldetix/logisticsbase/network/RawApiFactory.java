package com.eldetix.logisticsbase.network;

import com.valsavan.base.api.interceptor.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the raw-reply services of the modules' clients (wallet, e-sign) on one OkHttp client:
 * logging, and the token header added by AuthInterceptor as for the app's other clients. An empty
 * url means the backend address.
 */
public class RawApiFactory {

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor())
            .addInterceptor(new AuthInterceptor())
            .build();

    public static <T> T create(String url, Class<T> service) {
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
        return retrofit.create(service);
    }
}
