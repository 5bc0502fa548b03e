/*
 * Device-policy query used before setting a wallpaper.
 */
package com.prisanex.free.firewalp;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/**
 * What the device allows.
 */
final class PlatformCheck {
    private PlatformCheck() {
    }

    /**
     * True where the device's policy forbids this user to change the wallpaper (API 24+).
     */
    static boolean isWallpaperRestricted() {
        // DISALLOW_SET_WALLPAPER exists only from API 24, so older devices report no restriction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        // Goes through the Application instance, so this must not run before
        // AndromoApplication.onCreate.
        UserManager userManager = (UserManager) AndromoApplication.getInstance().getSystemService(Context.USER_SERVICE);
        return userManager.hasUserRestriction(UserManager.DISALLOW_SET_WALLPAPER);
    }
}
