package com.eldetix.logisticsbase.animation;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsavan.base.app.App;

/**
 * The app's stored settings (token, login, first run ...). It works without an Activity, so the
 * network interceptors can read it too.
 */
public class PreferenceStore {

    private static final String NAME = "logistics_preference";

    private static SharedPreferences preferences() {
        return App.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putStringValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBooleanValue(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
