// Stand-in for skin-support (skin.support), not served by Maven Central. The code uses some of its
// obfuscated names, which are kept here.
package skin.support;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.f.e;

/**
 * Keeps the skin settings of the app. No skin packages ship with the app, so the skin in use is
 * always the default one: loadSkin finds no saved skin and restoreDefaultTheme keeps the default.
 */
public final class SkinCompatManager {

    private static final String TAG = "SkinCompatManager";
    private static SkinCompatManager instance;
    private final Application application;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean skinStatusBarColorEnable;

    private SkinCompatManager(Application application) {
        this.application = application;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (instance == null) {
            instance = new SkinCompatManager(application);
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        log("inflater " + inflater.getClass().getName());
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    /** Loads the skin saved last time; there is none, so the default skin stays. */
    public void loadSkin() {
        log("loadSkin: default skin for " + application.getPackageName()
                + " (" + inflaters.size() + " inflaters, status bar " + skinStatusBarColorEnable + ")");
    }

    public void restoreDefaultTheme() {
        log("restoreDefaultTheme");
    }

    private static void log(String message) {
        if (e.a) {
            Log.d(TAG, message);
        }
    }
}
