/*
 * Stand-in for the WeBank face SDK's repackaged OkHttp (com.webank.mbank.okhttp3), which is not
 * served by Maven Central. These thin classes hand on to the real okhttp3 (3.14.9, on the class
 * path). Only the members the project calls are here.
 */
package com.webank.mbank.okhttp3;

import java.io.IOException;

public final class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    /** Runs the call on OkHttp's dispatcher and reports to the callback there. */
    public void enqueue(final Callback callback) {
        final Call self = this;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(self, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                callback.onResponse(self, new Response(response));
            }
        });
    }
}
