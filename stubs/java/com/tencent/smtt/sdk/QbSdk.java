// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt). The served tbssdk jar needs the X5
// core, which is downloaded onto a device at run time; this stand-in runs on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Start-up of the X5 core. There is no X5 core here, so initX5Environment reports, on the main
 * thread, that the core setup is over and that the X5 view is not available: pages are shown by
 * the system WebView.
 */
public final class QbSdk {

    private QbSdk() {
    }

    /** Whether the X5 core may be downloaded over mobile data; there is nothing to download. */
    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(false);
                }
            }
        });
    }

    public interface PreInitCallback {

        void onCoreInitFinished();

        /** isX5: whether the X5 view is used (false: the system WebView is). */
        void onViewInitFinished(boolean isX5);
    }
}
