/*
 * Posts runnables to a handler bound to the main looper, so they run later on the main thread. A
 * null runnable is dropped without error.
 */
package com.webank.mbank.wecamera.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Post action to main thread
 */
public class MainThreadPoster {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(final Runnable runnable) {
        if(runnable != null) {
            mainHandler.post(runnable);
        }
    }

    public static void post(final Runnable runnable, long delay) {
        // A negative delay is clamped, so -50 posts with 0 delay.
        if(delay < 0) {
            delay = 0;
        }
        if(runnable != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }
}
