/*
 * Logs each request, the response's URL, elapsed time and headers, and the full response body. The
 * body is read fully into memory, then a fresh body is rebuilt from the same bytes so callers
 * further along can still read it.
 */
package com.valsavan.base.api.interceptor;

import com.valsavan.base.util.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 打印请求日志
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.debug("request:" + request.toString());

        long t1 = System.nanoTime();
        // System.nanoTime deltas are divided by 1e6 for milliseconds, e.g. 12,345,678 ns prints as
        // "12.3ms".
        Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();
        Logger.debug(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        //  如果response.body().string()执行后，直接return response; response将不能进行消费, response的body的内容就是空；
        //  body.contentType() 获取content type
        MediaType mediaType = response.body().contentType();
        //  获取body的string类型数据
        byte[] bytes = response.body().bytes();
        // Always decoded as UTF-8 for logging, whatever charset the content type declares; the
        // rebuilt body keeps the original bytes and media type.
        String content = new String(bytes, StandardCharsets.UTF_8);
        Logger.debug("response body:" + request.url() +"-"+ content);
        // The whole body is held in memory as bytes.
        return response.newBuilder().body(ResponseBody.create(mediaType, bytes)).build();
    }
}
