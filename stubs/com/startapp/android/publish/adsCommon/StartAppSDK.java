// Stand-in for the ad network's SDK entry point (stubs/): there is no ad network here, so init
// connects to nothing and no ad is fetched.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    /**
     * All three arguments, appId included, are ignored.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
