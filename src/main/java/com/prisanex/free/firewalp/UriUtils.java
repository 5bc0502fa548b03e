/*
 * Classifies links by scheme and turns them into display text for the web page screen.
 */
package com.prisanex.free.firewalp;

import android.net.Uri;

/**
 * How the web page screen reads the links it is asked to open.
 */
final class UriUtils {
    private UriUtils() {
    }

    /**
     * Links in the app's own scheme, which the web page screen hands to a chooser.
     */
    static boolean isAppLink(Uri uri) {
        // The match is exact, so an upper-case scheme does not count.
        return "andromo".equals(uri.getScheme());
    }

    /**
     * Pages the WebView shows itself: web and local files.
     */
    static boolean shouldLoadInWebView(Uri uri) {
        String scheme = uri.getScheme();
        // getScheme returns null for a relative URI, which matches none of these.
        return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme);
    }

    /**
     * The number of a tel: link.
     */
    static String getPhoneNumber(Uri uri) {
        // The part comes back decoded, so a %20 in the link becomes a space.
        return uri.getSchemeSpecificPart();
    }

    /**
     * The link without its scheme, e.g. "example.com/page" or "info@example.com".
     */
    static String getDisplayName(Uri uri) {
        String name = uri.getSchemeSpecificPart();
        // The scheme-specific part of a hierarchical link starts with //, which is cut off; opaque
        // links such as mailto: have none to cut.
        return name.startsWith("//") ? name.substring(2) : name;
    }

    /**
     * A display name without its trailing slash.
     */
    static String formatDisplayName(String name) {
        // Only one trailing slash is removed.
        return name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
    }
}
