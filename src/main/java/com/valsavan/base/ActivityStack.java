/*
 * Tracks activities in three static lists by lifecycle stage (alive, visible and foreground) so
 * other code can finish them all or fetch the newest live one. The lists are plain ArrayLists with
 * no locking, filled and emptied by callers from lifecycle callbacks.
 */
package com.valsavan.base;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {
    private static final ArrayList<Activity> liveActivities = new ArrayList<>();
    private static final ArrayList<Activity> visibleActivities = new ArrayList<>();
    private static final ArrayList<Activity> foregroundActivities = new ArrayList<>();

    /**
     * Adds only if absent, so repeated calls keep a single entry per activity.
     */
    public static void addLiveActivity(Activity activity) {
        if (!liveActivities.contains(activity))
            liveActivities.add(activity);
    }

    public static void addVisibleActivity(Activity activity) {
        if (!visibleActivities.contains(activity))
            visibleActivities.add(activity);
    }

    /**
     * Also drops the activity from the visible and foreground lists, so a destroyed activity is
     * left in none of them.
     */
    public static void removeLiveActivity(Activity activity) {
        liveActivities.remove(activity);
        visibleActivities.remove(activity);
        foregroundActivities.remove(activity);
    }

    public static void removeVisibleActivity(Activity activity) {
        visibleActivities.remove(activity);
    }

    public static void addForegroundActivity(Activity activity) {
        if (!foregroundActivities.contains(activity)) {
            foregroundActivities.add(activity);
        }
    }

    public static void removeForegroundActivity(Activity activity) {
        foregroundActivities.remove(activity);
    }

    /**
     * Calls finish on every entry of each list, so an activity held in two lists gets finish
     * called twice.
     */
    public static void finishAll() {
        for (Activity activity : liveActivities) {
            activity.finish();
        }
        for (Activity activity : visibleActivities) {
            activity.finish();
        }
        for (Activity activity : foregroundActivities) {
            activity.finish();
        }
    }

    /**
     * Returns the most recently added live activity, not an entry of the foreground list, or null
     * when none is live.
     */
    public static Activity getForegroundActivity() {
        if (liveActivities.size() > 0) {
            return liveActivities.get(liveActivities.size() - 1);
        }
        return null;
    }
}
