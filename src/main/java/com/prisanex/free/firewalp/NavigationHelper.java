/*
 * Static helpers for section screens: finding a screen's index in its class list, and handling Up
 * by restarting the dashboard with CLEAR_TOP.
 */
package com.prisanex.free.firewalp;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

/**
 * Where a screen stands among the sections, and the action bar's Up back to the dashboard.
 */
final class NavigationHelper {
    private NavigationHelper() {
    }

    /**
     * The activity's position in its getActivityClasses(), or -1 when it is not listed there.
     */
    static int getActivityIndex(AndromoActivity activity) {
        String[] classNames = activity.getActivityClasses();
        String className = activity.getClass().getName();
        for (int i = 0; i < classNames.length; i++) {
            // Entries are simple names, so each one is prefixed with the package: the entry
            // "Custompage751802" matches com.prisanex.free.firewalp.Custompage751802.
            if (className.equals(activity.getPackageName() + "." + classNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles Up (android.R.id.home) by returning to the dashboard below in the task; other items
     * are left to the caller.
     */
    static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        Intent intent = new Intent(activity, Dashboard.class);
        // CLEAR_TOP removes the screens above an existing Dashboard in the task instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing also closes this screen when no Dashboard was below it in the task.
        activity.finish();
        return true;
    }
}
