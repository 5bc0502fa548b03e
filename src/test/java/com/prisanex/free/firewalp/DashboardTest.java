/*
 * Robolectric tests of the launcher and the section screens: tiles and their taps, the landscape
 * grid, sharing, Up navigation, one banner per ad layout, the feature check and an empty AudioItem
 * parcel. Screens are built with Robolectric.buildActivity(...).setup(), which runs create, start
 * and resume. Intents the screens start are read back from the shadow activity rather than
 * launched.
 */
package com.prisanex.free.firewalp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher from the manifest makes the test follow whichever activity is
        // declared as launcher, instead of naming Dashboard.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherShowsATilePerSectionThatOpensIt() throws Exception {
        Activity dashboard = launch();
        RecyclerView tiles = dashboard.findViewById(R.id.recycler);
        // One tile per entry of the section array, in array order.
        assertEquals(2, tiles.getChildCount());
        assertEquals("Gallery", ((TextView) tiles.getChildAt(0)).getText().toString());
        assertEquals("Web Page", ((TextView) tiles.getChildAt(1)).getText().toString());
        LinearLayout ads = dashboard.findViewById(R.id.contentAdLayout);
        assertTrue(ads.getChildAt(0) instanceof Banner);

        // The second tile is the web page section, so its tap must start Custompage751802.
        tiles.getChildAt(1).performClick();
        assertEquals(Custompage751802.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Landscape qualifiers: detaching and re-adding the list must keep a span count of 3, not the
     * 2 passed at create.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeGridKeepsItsColumnsWhenReattached() throws Exception {
        RecyclerView tiles = launch().findViewById(R.id.recycler);
        ViewGroup parent = (ViewGroup) tiles.getParent();
        parent.removeView(tiles);
        parent.addView(tiles);
        // Idling the main looper runs whatever the re-attach posted before the span count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
    }

    @Test
    public void shareSendsTheAppLink() throws Exception {
        Activity dashboard = launch();
        // clickMenuItem returns true only when the activity handled the share item.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the text is checked: the package, appended as the store link's id
        // parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.prisanex.free.firewalp"));
    }

    @Test
    public void upFromASectionReturnsToTheDashboard() {
        Activity section = Robolectric.buildActivity(Custompage751802.class).setup().get();
        // Up is android.R.id.home, which NavigationHelper handles.
        assertTrue(shadowOf(section).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(section).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), up.getComponent().getClassName());
        // CLEAR_TOP must be set so that an existing dashboard is reused.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(section.isFinishing());
    }

    @Test
    public void eachScreenHoldsOneBanner() {
        // Gallery178560 shows the banner in onCreate and again in refreshAds on resume.
        Activity gallery = Robolectric.buildActivity(Gallery178560.class).setup().get();
        LinearLayout ads = gallery.findViewById(R.id.contentAdLayout);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof Banner);
    }

    @Test
    public void onlyTheNoneFeatureIsUnlocked() {
        AndromoActivity.FeatureCheck check = new AndromoActivity.FeatureCheck();
        Context app = RuntimeEnvironment.getApplication();
        // Any key other than "none", such as "premium", is locked.
        assertTrue(check.isEnabled(app, "none"));
        assertFalse(check.isEnabled(app, "premium"));
    }

    @Test
    public void audioItemSurvivesAParcelRoundTripEmpty() {
        Parcel parcel = Parcel.obtain();
        // Reading an empty parcel and then writing the item back must leave the parcel empty, so
        // the item reads and writes no fields.
        AudioItem item = AudioItem.CREATOR.createFromParcel(parcel);
        item.writeToParcel(parcel, 0);
        assertEquals(0, parcel.dataSize());
        parcel.recycle();
    }
}
