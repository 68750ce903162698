/*
 * Builds Retrofit lazily. init and setClient only record a value and drop the cache, and the next
 * createService builds a fresh Retrofit with Gson and RxJava2 adapters. All three public methods
 * are synchronized, so the static state changes on one thread at a time.
 */
package com.valsavan.base.api.network;

import java.util.Map;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The typed API facade: one Retrofit on the base url and client given at start, creating and
 * keeping one instance of each service interface.
 */
public class NetworkClient {

    private static String baseUrl;
    private static OkHttpClient client = new OkHttpClient();
    private static Retrofit retrofit;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized void init(String url) {
        baseUrl = url;
        reset();
    }

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        reset();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <S> S createService(Class<S> service) {
        // The cache is keyed by interface class, so repeated calls return the same instance until
        // init or setClient runs again.
        Object api = services.get(service);
        if (api == null) {
            // init must have run first, because the builder needs the base url.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
            }
            api = retrofit.create(service);
            services.put(service, api);
        }
        return (S) api;
    }

    /**
     * Clears both so the next createService uses the new url and client. Instances already handed
     * out keep the Retrofit they were built with.
     */
    private static void reset() {
        retrofit = null;
        services.clear();
    }
}
