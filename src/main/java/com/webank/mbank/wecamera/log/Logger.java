package com.webank.mbank.wecamera.log;

import android.util.Log;

/**
 * The library's log. Messages go to android.util.Log unless a Printer is set, which then
 * receives every message of every camera.
 */
public class Logger {

    /**
     * Receives one log message; priority is an android.util.Log level such as Log.DEBUG, and
     * throwable is null unless one was logged.
     */
    public interface Printer {
        void print(int priority, String tag, String msg, Throwable throwable);
    }

    private static volatile Printer printer = new Printer() {
        @Override
        public void print(int priority, String tag, String msg, Throwable throwable) {
            Log.println(priority, tag, throwable == null ? msg : msg + "\n" + Log.getStackTraceString(throwable));
        }
    };

    public static void setLogger(Printer logger) {
        if (logger != null) {
            printer = logger;
        }
    }

    public static void d(String tag, String msg) {
        printer.print(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        printer.print(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        printer.print(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        printer.print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable throwable, String msg) {
        printer.print(Log.ERROR, tag, msg, throwable);
    }
}
