/*
 * Builds and starts intents that leave the app: sharing the app, opening a URL or URI, and
 * choosing between composing a message and viewing a link.
 */
package com.prisanex.free.firewalp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that hand the app or a link to other apps.
 */
final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * A chooser that shares the app's name with its store link, built from the package name.
     */
    static Intent createShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share_app_text is a format string filled with the app name and the package name; the
        // dashboard test expects the text to end with ?id= followed by the package.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text,
                context.getString(R.string.app_name), context.getPackageName()));
        // The chooser wraps the SEND intent, so receivers find it under EXTRA_INTENT.
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }

    /**
     * Opens the URL in whichever app views it; throws ActivityNotFoundException when none does.
     */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Lets the user pick the app that views the URI; false when it could not be started.
     */
    static boolean openWithAppChooser(Activity activity, Uri uri) {
        try {
            // With a null title the chooser shows the platform's default heading.
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), null));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * sms and smsto links compose a message; any other scheme is viewed.
     */
    static Intent createUriIntent(Uri uri, String scheme) {
        // The comparison is exact and case-sensitive, so "SMS" is viewed rather than composed; a
        // scheme must be lower case by the time it reaches here.
        boolean message = "sms".equals(scheme) || "smsto".equals(scheme);
        return new Intent(message ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }
}
