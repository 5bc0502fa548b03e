/*
 * Launches the app's launcher activity under Robolectric and, if the open property is set, clicks
 * the first view whose text matches it and launches the activity that click started. It then lets
 * the screen settle, prints what is visible and draws it into a PNG. launch turns an intent naming
 * a component into a fully set-up activity. find and print each walk the view tree depth-first
 * from the window's decor view. The fixed 720x1280 pixel size equals the configured 360x640 dp at
 * xhdpi's factor of 2.
 */
package com.prisanex.free.firewalp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command, kept out of the test run: starts the activity that the manifest
 * marks MAIN/LAUNCHER, taps the tile named by -Dopen=TITLE if given, prints the texts on the
 * screen and writes it to target/screen.png (a picture with -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so it already names the launcher component
        // that launch needs.
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String open = System.getProperty("open");
        if (open != null && !open.isEmpty()) {
            // The search starts at the decor view, so the match can be anywhere in the window, and
            // the first match in depth-first order wins.
            View tile = find(activity.getWindow().getDecorView(), open);
            if (tile == null) {
                throw new AssertionError("no tile " + open);
            }
            tile.performClick();
            // The click only records the intent it starts. If it started nothing, this is null and
            // launch fails on getComponent.
            activity = launch(shadowOf(activity).getNextStartedActivity());
        }
        View screen = activity.getWindow().getDecorView();
        // About a second in total (50 rounds of 20 ms). Each round runs the posted main-looper
        // work, then measures and lays out again, so views added late still get a size.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // 720 = 360 dp × 2 and 1280 = 640 dp × 2 for xhdpi.
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream throws.
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text matches too. The
        // match is exact and case-sensitive.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views print nothing here and fall through only to the child walk. Buttons are
        // TextViews, so their labels print.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  page: " + ((WebView) view).getUrl());
        } else if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            // The size comes from the last layout pass in the settle loop.
            System.out.println("  image " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
