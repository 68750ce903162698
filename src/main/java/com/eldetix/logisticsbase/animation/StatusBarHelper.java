/*
 * Sets a view's height to the platform's status_bar_height dimension, so content drawn under the
 * status bar starts below it.
 */
package com.eldetix.logisticsbase.animation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a placeholder view to the status bar's height, for layouts drawn under the bar.
 */
public class StatusBarHelper {

    public static void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        int height = 0;
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension is not found, id is 0 and the height stays 0, which collapses
        // the placeholder.
        if (id > 0) {
            height = view.getResources().getDimensionPixelSize(id);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
