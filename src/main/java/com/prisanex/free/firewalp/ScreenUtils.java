/*
 * Two screen queries used to size grid columns.
 */
package com.prisanex.free.firewalp;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen measures for laying out grids.
 */
final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Columns can be fitted to the width only where the platform reports the screen's width.
     */
    static boolean supportsAutoColumns(Context context) {
        // screenWidthDp is SCREEN_WIDTH_DP_UNDEFINED when the configuration does not report a
        // width.
        return context.getResources().getConfiguration().screenWidthDp != Configuration.SCREEN_WIDTH_DP_UNDEFINED;
    }

    /**
     * The width that the screen has when upright, so a grid in landscape gets more columns of the
     * same width.
     */
    static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // E.g. a 1080×1920 screen gives 1080 in either orientation.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
