/*
 * Thin static wrapper that starts the given intent from the given activity, adding no flags and
 * asking for no result.
 */
package com.prisanex.free.firewalp;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen from another.
 */
final class ActivityStarter {
    private ActivityStarter() {
    }

    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
