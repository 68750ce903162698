/*
 * The short and long names do the same thing: debug calls d, error calls e and info calls i. d
 * always logs under the fixed tag "Logger", while e and i take the caller's tag.
 */
package com.valsavan.base.util;

import android.util.Log;

/**
 * Log helper over android.util.Log.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }
}
