/*
 * Stand-in for the WeBank face SDK's repackaged OkHttp (com.webank.mbank.okhttp3), which is not
 * served by Maven Central. These thin classes hand on to the real okhttp3 (3.14.9, on the class
 * path). Only the members the project calls are here.
 */
package com.webank.mbank.okhttp3;

import okhttp3.ResponseBody;

public final class Response {
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return response.body();
    }
}
