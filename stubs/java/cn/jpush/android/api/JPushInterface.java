/*
 * Stand-in for the JPush Android SDK's JPushInterface (cn.jpush.android.api), which is not served
 * by Maven Central and registers the device with JPush's remote push service. Here init registers
 * the install locally: it makes a registration id once per install and keeps it in the given
 * context's SharedPreferences ("jpush", key "registration_id"); no push ever arrives.
 * Only the members the project calls are here.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY = "registration_id";

    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: makes its registration id if it has none yet. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY)) {
            prefs.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** The install's registration id; "" until init has registered it. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
