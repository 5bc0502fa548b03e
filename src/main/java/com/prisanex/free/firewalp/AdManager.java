/*
 * Sizes the ad network's Banner and puts it into a screen's ad layout. onActivityCreated is an
 * empty hook that dashboard screens call when they are created.
 */
package com.prisanex.free.firewalp;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.startapp.android.publish.adsCommon.Banner;

/**
 * Puts the ad network's banner into a screen's ad layout.
 */
final class AdManager {
    private AdManager() {
    }

    /**
     * Replaces whatever the layout holds with one banner of the given size; a screen without an
     * ad layout gets none.
     */
    static void showBanner(Activity activity, LinearLayout adLayout, AdSettings.AdSize size) {
        if (adLayout == null) {
            return;
        }
        // Clearing first keeps exactly one banner when a screen shows it more than once, e.g. on
        // create and again on resume.
        adLayout.removeAllViews();
        // Converts dp to pixels: DEFAULT's 50 dp gives 100 px at density 2.0 and 75 px at density
        // 1.5.
        int height = Math.round(size.heightDp * activity.getResources().getDisplayMetrics().density);
        adLayout.addView(new Banner(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Called on every dashboard create; the ad network keeps no state per screen.
     */
    static void onActivityCreated() {
    }
}
