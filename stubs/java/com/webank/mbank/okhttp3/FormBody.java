/*
 * Stand-in for the WeBank face SDK's repackaged OkHttp (com.webank.mbank.okhttp3), which is not
 * served by Maven Central. These thin classes hand on to the real okhttp3 (3.14.9, on the class
 * path). Only the members the project calls are here.
 */
package com.webank.mbank.okhttp3;

public final class FormBody {
    final okhttp3.FormBody body;

    private FormBody(okhttp3.FormBody body) {
        this.body = body;
    }

    public static final class Builder {
        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(builder.build());
        }
    }
}
