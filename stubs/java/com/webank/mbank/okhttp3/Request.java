/*
 * Stand-in for the WeBank face SDK's repackaged OkHttp (com.webank.mbank.okhttp3), which is not
 * served by Maven Central. These thin classes hand on to the real okhttp3 (3.14.9, on the class
 * path). Only the members the project calls are here.
 */
package com.webank.mbank.okhttp3;

public final class Request {
    final okhttp3.Request request;

    private Request(okhttp3.Request request) {
        this.request = request;
    }

    public static final class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder post(FormBody body) {
            builder.post(body.body);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
