/*
 * Uri helpers: building a tel: URI from a number, and normalising the scheme before a URI is
 * handed to another app.
 */
package com.prisanex.free.firewalp;

import android.net.Uri;

/**
 * The URIs that the web page screen puts into the intents it starts. The int argument of buildUri
 * and prepareUri is not used.
 */
final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * The tel: URI of a phone number, for the dialer.
     */
    static Uri buildUri(String phoneNumber, int unused) {
        // fromParts encodes the number, so "555 123" becomes tel:555%20123.
        return Uri.fromParts("tel", phoneNumber, null);
    }

    static Uri prepareUri(Uri uri, int unused) {
        return toExternalUri(uri);
    }

    /**
     * The URI as another app expects it, with its scheme in lower case.
     */
    static Uri toExternalUri(Uri uri) {
        // Only the scheme changes: "Tel" becomes "tel", and the rest of the URI is kept as it is.
        return uri.normalizeScheme();
    }
}
