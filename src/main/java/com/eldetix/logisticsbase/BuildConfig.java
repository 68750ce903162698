package com.eldetix.logisticsbase;

/**
 * Written by hand in place of the class the Android Gradle plugin generates (the build here is
 * Maven). DEBUG turns on full HTTP body logging in ApiManager.
 */
public final class BuildConfig {

    public static final boolean DEBUG = true;

    private BuildConfig() {
    }
}
