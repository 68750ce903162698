// Stand-in for XUI (com.xuexiang.xui), a UI library not served by Maven Central (JitPack only).
package com.xuexiang.xui;

import android.app.Application;

/**
 * init hands the application to XUI's widgets; the app uses none of them, so there is nothing to
 * set up.
 */
public final class XUI {

    private XUI() {
    }

    public static void init(Application application) {
    }
}
