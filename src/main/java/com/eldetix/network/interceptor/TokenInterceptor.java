/*
 * Adds the stored token to outgoing requests and inspects every response body as JSON. A reply
 * with status 500 and message 401 counts as token expiry and posts one event, and no further event
 * is posted until a non-401 reply resets the static counter. Replies with code 500 get their data
 * field nulled. The body is read in full and rebuilt, so downstream code still receives readable
 * content.
 */
package com.eldetix.network.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.TokenInvalidVo;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义全局token过滤器
 */

public class TokenInterceptor implements Interceptor {

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    public static int retryCount = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // With no stored token, the request goes out unchanged and without the JSON headers.
        String token = PreferenceStore.getStringValue("shared_preference_token", null);
        if (!TextUtils.isEmpty(token)) {
            HttpUrl.Builder newBuild = request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());
            request = request.newBuilder().method(request.method(), request.body()).url(newBuild.build())
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .header("token", token)
                    .build();
        }
        Response response = chain.proceed(request);
        MediaType contentType = response.body().contentType();
        // string() consumes the body, so every return path must rebuild it from content.
        String content = response.body().string();
        try {
            // Empty content makes Gson return null, and the resulting NullPointerException lands
            // in the catch, which passes the response through unchanged.
            TokenInvalidVo dataVo = new Gson().fromJson(content, TokenInvalidVo.class);
            if ("500".equals(dataVo.getStatus()) && "401".equals(dataVo.getMessage()) && claimExpiryNotice()) {
                // token失效，只通知一次
                EventBus.getDefault().post(new MessageEvent<>(8192, null));
                return response.newBuilder()
                        .body(ResponseBody.create(contentType, content))
                        .build();
            }
            if (!"401".equals(dataVo.getMessage())) synchronized (TokenInterceptor.class) { retryCount = 0; } // not an expiry: the next one notifies again
            LogisStatusVo logisStatusVo = new Gson().fromJson(content, LogisStatusVo.class);
            if ("500".equals(logisStatusVo.getCode())) {
                // Gson omits null fields by default, so the rewritten body leaves data out
                // entirely.
                logisStatusVo.setData(null);
                return response.newBuilder()
                        .body(ResponseBody.create(contentType, new Gson().toJson(logisStatusVo)))
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response.newBuilder()
                .body(ResponseBody.create(contentType, content))
                .build();
    }

    /**
     * Synchronized on the class, as is the reset, so concurrent expiry replies let exactly one
     * caller through until the counter is cleared.
     */
    private static synchronized boolean claimExpiryNotice() {
        if (retryCount != 0) return false;
        retryCount++;
        return true;
    }
}
