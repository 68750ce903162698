/*
 * Builds one shared OkHttpClient when the class loads. In init it hands that client to
 * NetworkClient, together with a base URL taken from the backend.url system property or a default.
 */
package com.eldetix.network.config;

import com.eldetix.network.SslUtils;
import com.eldetix.network.interceptor.TokenInterceptor;
import com.valsavan.base.api.interceptor.LoggingInterceptor;
import com.valsavan.base.api.network.NetworkClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * API网络请求组件
 */

public class ApiClient {

    private static LoggingInterceptor baseApiInterceptor = new LoggingInterceptor();
    private static TokenInterceptor tokenInterceptor = new TokenInterceptor();
    /**
     * Application interceptors run in the order added, so the logging interceptor sees requests
     * before TokenInterceptor adds the token header, and sees responses after it rewrites them.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(baseApiInterceptor)
            .addInterceptor(tokenInterceptor)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .sslSocketFactory(SslUtils.getSSLSocketFactory())
            .hostnameVerifier(SslUtils.getHostnameVerifier())
            .build();
    /**
     * 初始化网络请求组件
     */
    public static void init() {
        NetworkClient.init(System.getProperty("backend.url", "http://203.0.113.10:9002/"));

        NetworkClient.setClient(httpClient);
    }

}
