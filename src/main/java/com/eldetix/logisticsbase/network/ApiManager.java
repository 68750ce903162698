/*
 * Builds the Retrofit ApiService used for HTTP calls and is a process-wide singleton. getApi picks
 * a base URL and builds an OkHttp client whose interceptors add headers, log bodies in debug
 * builds and check for expired logins. It then creates the service on that client. Each call
 * builds a new client and service and replaces the stored one.
 */
package com.eldetix.logisticsbase.network;

import com.eldetix.logisticsbase.BuildConfig;
import com.eldetix.logisticsbase.animation.PreferenceStore;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    private static volatile ApiManager instance = null;
    private ApiService apiService;
    private String baseUrl = "";

    /**
     * Double-checked locking: the volatile field lets the unlocked check skip the lock once the
     * instance is set, and the second check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public static ApiManager getInstance() {
        if (null == instance) {
            synchronized (ApiManager.class) {
                if (null == instance) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    private Interceptor createTokenInterceptor() {
        // 添加token
        final String tokenV = PreferenceStore.getStringValue("shared_preference_token", null);
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder().build();
                Request newRequest = request.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json")
                        .header("token", tokenV == null ? "" : tokenV)
                        .url(url)
                        .build();
                return chain.proceed(newRequest);
            }
        };
    }

    private Interceptor createLoggingInterceptor() {
        //添加拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Debug builds log full request and response bodies; other builds log nothing.
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY :
                HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public synchronized ApiService getApi(String url) {
        // An empty url falls back to the backend.url system property or a built-in default; a null
        // url throws here.
        if (url.equals("")) {
            baseUrl = System.getProperty("backend.url", "http://203.0.113.10:9002");
        } else {
            baseUrl = url;
        }

        /*-------------------生成OkHttpClient-------------------*/
        OkHttpClient oKhttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(createTokenInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(new AuthInterceptor())
                .build();


        /*--------------------生成Retrofit实例--------------------*/
        Retrofit retrofit = new Retrofit.Builder()
                .client(oKhttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();


        /*--------------------获取接口服务--------------------*/
        apiService = retrofit.create(ApiService.class);

        return apiService;
    }
}
