package com.valsavan.base.app;

import android.app.Application;
import android.content.Context;

/**
 * Base Application. Callers read the application context under three names: context, appContext
 * and instance, so onCreate sets all three before subclasses initialise anything.
 */
public class App extends Application {

    public static Context context;
    public static Context appContext;
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appContext = context;
    }
}
