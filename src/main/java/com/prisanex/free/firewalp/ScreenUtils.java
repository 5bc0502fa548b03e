package com.prisanex.free.firewalp;

import android.content.Context;
import android.content.res.Configuration;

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
        return context.getResources().getConfiguration().screenWidthDp != Configuration.SCREEN_WIDTH_DP_UNDEFINED;
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
