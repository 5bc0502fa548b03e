// Stand-in for the ad network's banner (stubs/): a plain placeholder, the word "Ad" in black on
// amber; no ad is fetched.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(0xFF000000);
        setBackgroundColor(0xFFFFC107);
    }
}
