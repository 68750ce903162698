// Stand-in for com.clickdelay.hook.ViewClickDelay, a view hook helper that no registry serves
// (it looks like the runtime part of a build-time instrumentation tool).
package com.clickdelay.hook;

import android.view.View;

/**
 * The code calls hookView on a view just before it sets the view's click listener, so there is
 * no listener yet to wrap; the view is left as it is.
 */
public final class ViewClickDelay {

    private ViewClickDelay() {
    }

    public static void hookView(View view) {
    }
}
