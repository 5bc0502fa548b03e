/*
 * Checks how Custompage751802 handles links, downloads, the refresh item, back and location
 * prompts through Robolectric shadows. openPage builds a fully set-up page before each test and
 * keeps the WebViewClient it installed on its webView. Each test drives that client, the menu, a
 * key or a listener, then checks the started intent, toast or shadow counter. The tests read
 * page.webView and page.refreshItem directly, so the page must keep those fields visible to this
 * package.
 */
package com.prisanex.free.firewalp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private Custompage751802 page;
    private WebViewClient client;

    @Before
    public void openPage() {
        page = Robolectric.buildActivity(Custompage751802.class).setup().get();
        // This is read after setup, so it is the client the page registered while being created.
        client = shadowOf(page.webView).getWebViewClient();
    }

    private Intent started() {
        // Each call removes the intent it returns, so successive calls see successive starts, and
        // null means nothing else was started.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void loadsTheConfiguredPageOrTheNamedOne() {
        // With no extra, the page loads index.html from an asset folder named like the class.
        assertEquals("file:///android_asset/Custompage751802/index.html", shadowOf(page.webView).getLastLoadedUrl());
        // The extra's value is appended to the asset folder: ".../Custompage751802" +
        // "/other.html".
        Intent named = new Intent().putExtra("com.prisanex.free.firewalp.NAVIGATION_PAGE", "/other.html");
        Custompage751802 other = Robolectric.buildActivity(Custompage751802.class, named).setup().get();
        assertEquals("file:///android_asset/Custompage751802/other.html", shadowOf(other.webView).getLastLoadedUrl());
    }

    @Test
    public void phoneAndMailLinksOpenTheirApps() {
        // True means the page handled the link itself and the WebView will not load it.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:+15550100"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part of "tel:+15550100" is "+15550100".
        assertEquals("+15550100", dial.getData().getSchemeSpecificPart());

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:info@example.com"));
        Intent mail = started();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals(Uri.parse("mailto:info@example.com"), mail.getData());
    }

    @Test
    public void webLinksStayWhileOthersGoOutside() {
        // False leaves https to the WebView, so no intent is started and started() returns null.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://example.com/"));
        assertNull(started());
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "ftp://example.com/menu.txt"));
        Intent outside = started();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("ftp://example.com/menu.txt"), outside.getData());
    }

    @Test
    public void aLinkNoAppOpensIsNamedInAToast() {
        // With checking on, starting an activity that nothing resolves throws
        // ActivityNotFoundException. The test expects the page to report that in a toast naming
        // the link's host and path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "andromo://open/gallery"));
        assertEquals("Failed to open open/gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReloadsAndShowsLoadingWhileAPageLoads() {
        assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        // onPageStarted must put a ProgressBar in the refresh item, and onPageFinished must clear
        // it back to null.
        client.onPageStarted(page.webView, "https://example.com/", null);
        assertTrue(page.refreshItem.getActionView() instanceof ProgressBar);
        client.onPageFinished(page.webView, "https://example.com/");
        assertNull(page.refreshItem.getActionView());
    }

    @Test
    public void backWalksThePageHistory() {
        // Without this the shadow reports no history, and back would not reach goBack.
        shadowOf(page.webView).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
    }

    @Test
    public void downloadOpensWithTheServersType() {
        // The arguments are URL, user agent, content disposition, MIME type and length.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(
                "https://example.com/menu.pdf", "agent", "attachment", "application/pdf", 100);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The type comes from the MIME argument, not from the URL's .pdf ending.
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.parse("https://example.com/menu.pdf"), view.getData());
    }

    @Test
    public void locationPromptsAreDenied() {
        // An array holds the answer because the lambda cannot assign a local. If the callback is
        // never called it stays null and the check fails.
        Boolean[] allowed = new Boolean[1];
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "https://example.com", (origin, allow, retain) -> allowed[0] = allow);
        assertEquals(Boolean.FALSE, allowed[0]);
    }
}
