/*
 * OkHttp interceptor that adds the stored token to each request and watches responses for an
 * expired login. It reads the whole body and parses it as ErrorBean. On status "500" with message
 * "401" it posts a MessageEvent of type 8192 once, and a shared static counter holds back repeats.
 * The body is rebuilt from the saved text before the response is returned.
 */
package com.eldetix.logisticsbase.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.logisticsbase.bean.ErrorBean;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.animation.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthInterceptor implements Interceptor {
    private final static Charset utf8Charset = Charset.forName("UTF-8");
    public static int unauthorizedCount = 0;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request builder = chain.request();
        String token = PreferenceStore.getStringValue("shared_preference_token",null);
        // Without a stored token the request goes out unchanged; otherwise it is rebuilt with the
        // same method, body and URL, and the JSON and token headers replace any set earlier.
        if(!TextUtils.isEmpty(token)){
            HttpUrl.Builder mHttpUrl = builder.url()
                    .newBuilder()
                    .scheme(builder.url().scheme())
                    .host(builder.url().host());
            builder = builder.newBuilder()
                            .method(builder.method(), builder.body())
                            .url(mHttpUrl.build())
                            .header("Content-Type", "application/json")
                            .header("Accept", "application/json")
                            .header("token", token)
                            .build();
        }
        Response response = chain.proceed(builder);

        MediaType contentType = response.body().contentType();
        // A response body can be read only once, so its text is kept, and a new body with the same
        // content type is built for the caller.
        String content = response.body().string();

        try {
            Gson gson = new Gson();
            ErrorBean errorBean = gson.fromJson(content, ErrorBean.class);

            // Example: three such replies in a row post one event and leave the counter at 1. A
            // later reply whose message is not "401" resets the counter to 0, so the next expiry
            // posts again. A "401" message with another status neither posts nor resets.
            if ("500".equals(errorBean.getStatus()) && "401".equals(errorBean.getMessage())) {
                // 仅首次未授权时发送重新登录事件
                boolean firstUnauthorized;
                synchronized (AuthInterceptor.class) {
                    firstUnauthorized = unauthorizedCount == 0;
                    if (firstUnauthorized) {
                        unauthorizedCount++;
                    }
                }
                if (firstUnauthorized) {
                    EventBus.getDefault().post(new MessageEvent<>(8192, null));
                    return response.newBuilder()
                            .body(ResponseBody.create(contentType, content))
                            .build();
                }
            } else if (!"401".equals(errorBean.getMessage())) {
                synchronized (AuthInterceptor.class) {
                    unauthorizedCount = 0; // not an expiry: the next one notifies again
                }
            }
        } catch (Exception e) {
            // Bodies that are not JSON, or empty ones that parse to null, land here; the error is
            // printed and the response is still returned with its content.
            e.printStackTrace();
        }
        return response.newBuilder()
                .body(ResponseBody.create(contentType, content))
                .build();
    }
}
