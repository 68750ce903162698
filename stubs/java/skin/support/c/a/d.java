// Stand-in for skin-support (skin.support), not served by Maven Central. The code uses some of its
// obfuscated names, which are kept here.
package skin.support.c.a;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Skin resources (SkinCompatResources). With the default skin a colour is the app's own.
 */
public final class d {

    private d() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
