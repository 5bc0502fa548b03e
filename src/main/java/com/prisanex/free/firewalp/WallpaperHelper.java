/*
 * Asks the PackageManager which wallpaper intents some installed activity handles, and starts the
 * wallpaper picker through a chooser.
 */
package com.prisanex.free.firewalp;

import android.app.Activity;
import android.content.Intent;

/**
 * What the installed apps offer for setting a wallpaper besides WallpaperManager.
 */
final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /**
     * Whether some app takes an image through "set as" (ACTION_ATTACH_DATA).
     */
    static boolean supportsSetAs() {
        // The wildcard type matches apps that accept any image.
        return isHandled(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * Whether a wallpaper picker is there to fall back on.
     */
    static boolean hasFallback() {
        return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static void showFallback(Activity activity) {
        // The chooser is titled from set_as_chooser_title.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }

    private static boolean isHandled(Intent intent) {
        // Flag 0 returns every matching activity, not only default handlers. It reads the
        // Application instance, so AndromoApplication.onCreate must already have run.
        return !AndromoApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
