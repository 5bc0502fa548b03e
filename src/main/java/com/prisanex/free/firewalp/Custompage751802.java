/*
 * Shows one web page in a WebView, either a configured URL, a bundled asset chosen by an intent
 * extra, or the state restored from a saved bundle. UrlWebViewClient checks each navigation by
 * scheme and sends phone, mail, map, store, video and app links to other apps with an Intent.
 * Links that are not loaded in the WebView are either opened outside or loaded in place, depending
 * on handleExternalLinks. ChromeClient answers geolocation prompts by checking the runtime
 * location permissions, and onRequestPermissionsResult completes a prompt that is still pending.
 * The activity lifecycle pauses and resumes the WebView and cookie syncing, and page start and
 * finish events swap the refresh menu item for a progress spinner and back.
 */
package com.prisanex.free.firewalp;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage751802 extends AndromoActivity {
    /**
     * A single instance is shared by every instance of this activity. It is created in the static
     * initializer, and isFeatureEnabled queries it.
     */
    private static AndromoActivity.FeatureCheck featureCheck;
    /**
     * geoCallback and geoOrigin hold a geolocation prompt while the permission request is in
     * progress. onRequestPermissionsResult answers the prompt and then sets both back to null.
     */
    private GeolocationPermissions.Callback geoCallback;
    private String geoOrigin;
    /**
     * Set to false in the constructor. While it is false, onCreate does not enable geolocation in
     * the WebView settings and ChromeClient denies every prompt.
     */
    private boolean geolocationEnabled;
    /**
     * Stays null until onCreateOptionsMenu runs, so every use checks it first.
     */
    MenuItem refreshItem;
    /**
     * Set by onPageStarted and cleared by onPageFinished. If the menu is created while a page is
     * loading, it shows the spinner straight away.
     */
    private boolean pageLoading;
    private boolean zoomEnabled;
    /**
     * When true, most URLs that the WebView should not load are opened in another app. It also
     * turns off the separate sms/smsto branch, so those links go through the external-link path.
     */
    private boolean handleExternalLinks;
    private int savedIndex;
    /**
     * -1 means the index has not been resolved yet. onCreate fills it in from NavigationHelper.
     */
    int sectionIndex;
    WebView webView;

    /**
     * The order matters: ChromeClient checks index 0 (fine) and index 1 (coarse) separately.
     */
    private static String[] locationPermissions;

    // Safe invocation of onPause()/onResume()
    private void invokeWebViewMethod(final String methodName) {
        // Finds a public no-argument WebView method by name with reflection and calls it. A
        // missing method, denied access or an exception thrown inside the call is ignored, and a
        // null webView skips the call.
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            }
            catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException ex) {
            }
        }
    }

    static {
        // The same array is passed whole to requestPermissions, so the user is asked for both
        // permissions together.
        Custompage751802.locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        Custompage751802.featureCheck = new AndromoActivity.FeatureCheck();
    }

    public Custompage751802() {
        // Defaults: the section is not yet resolved, external links are handled, zoom is on and
        // geolocation is off.
        this.sectionIndex = -1;
        this.savedIndex = -1;
        this.handleExternalLinks = true;
        this.pageLoading = false;
        this.geolocationEnabled = false;
        this.zoomEnabled = true;
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    @Override
    protected final boolean isDashboard() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Custompage751802_activity_title);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        // The same shared checker is asked with a fixed key, so the result does not depend on this
        // activity's state.
        return Custompage751802.featureCheck.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        this.setContentView(R.layout.webview_main);
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();
        // After the base refresh, the default banner is shown again in the same contentAdLayout
        // slot that onCreate uses.
        AdManager.showBanner(this, this.findViewById(R.id.contentAdLayout), AdSettings.AdSize.DEFAULT);
    }

    protected final void showLoadingIndicator() {
        // Replaces the refresh button with a ProgressBar. onPageFinished puts the plain item back
        // by setting its action view to null.
        if (this.refreshItem != null) {
            MenuItemCompat.setActionView(this.refreshItem, new ProgressBar(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Resolves the index only if nothing has set it since the constructor set it to -1.
        if (this.sectionIndex == -1) {
            this.sectionIndex = NavigationHelper.getActivityIndex(this);
        }
        this.setActivityTitle(R.string.Custompage751802_activity_title);

        // Must run before any CookieSyncManager.getInstance call in onPause, onResume and
        // onPageFinished, because getInstance throws IllegalStateException if no instance has been
        // created.
        CookieSyncManager.createInstance(this);
        // onKeyDown and onSaveInstanceState use webView without a null check, so the layout must
        // contain webView1.
        this.webView = this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new Custompage751802.ChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new Custompage751802.UrlWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The database directory is built from the package name. For example, package com.example
        // gives /data/data/com.example/databases/.
        String webViewDatabaseDir = "/data/data/" + this.getPackageName() + "/databases/";
        this.webView.getSettings().setDatabasePath(webViewDatabaseDir);
        this.webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and third-party cookie acceptance are set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        // Plugin state is set only on API levels above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // One flag controls all four zoom and viewport settings together. The on-screen zoom
        // buttons are always hidden, so pinch zoom works without them.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(final String url,
                                              final String userAgent,
                                              final String contentDisposition,
                                              final String mimeType,
                                              final long contentLength) {
                // Downloads are not saved by the WebView. The URL and MIME type are passed to
                // whichever app handles ACTION_VIEW, and the catch falls back to
                // ShareUtils.openUrl when no app matches.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Custompage751802.this.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Fall back to opening the download URL
                    ShareUtils.openUrl(Custompage751802.this.webView.getContext(), url);
                }
            }
        });
        // A non-empty NAVIGATION_PAGE extra selects a bundled asset page. Otherwise the saved
        // state is restored, or, if there is none, the configured URL is loaded.
        String pageName = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            pageName = intent.getStringExtra("com.prisanex.free.firewalp.NAVIGATION_PAGE");
        }
        if (pageName == null || pageName.equals("")) {
            if (bundle != null) {
                this.webView.restoreState(bundle);
            } else {
                this.webView.loadUrl(this.getString(R.string.Custompage751802_webview_content));
            }
        } else {
            this.webView.loadUrl("file:///android_asset/Custompage751802" + pageName);
        }
        AdManager.showBanner(this, this.findViewById(R.id.contentAdLayout), AdSettings.AdSize.DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The item is captured here, and the spinner is shown at once if onPageStarted already ran
        // before the menu existed.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            this.showLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Back walks web history first; only with no history does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Returns true even when webView is null, so the refresh selection never reaches the base
        // class.
        if (menuItem.getItemId() == R.id.refresh) {
            if (this.webView != null) {
                this.webView.reload();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();

        invokeWebViewMethod("onPause");
        // Cookie syncing stops while the activity is paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        boolean hasPermission;

        switch (requestCode) {
        // Request code 1 matches both requestPermissions calls in ChromeClient.
        case 1:
        	// Ensure we still have a callback to invoke
            if (this.geoCallback != null && this.geoOrigin != null) {
            	// Granted only if results are present and none was denied
            	hasPermission = grantResults.length > 0;
            	if (grantResults.length > 0) {
            		for (int result : grantResults) {
            			// Permission was denied
            			if (result != PackageManager.PERMISSION_GRANTED) {
            				hasPermission = false;
            				break;
            			}
            		}
            	}
                // Answers the prompt without retaining the choice, so the WebView asks again next
                // time. For example, {GRANTED, DENIED} gives false and an empty array gives false.
                this.geoCallback.invoke(this.geoOrigin, hasPermission, false);
                // Clearing both fields means a later result with code 1 and no pending prompt goes
                // to the base class.
                this.geoCallback = null;
                this.geoOrigin = null;
                break;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        // Writes the WebView history into the bundle, which onCreate reads back with restoreState
        // when no page extra is given.
        this.webView.saveState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private final class UrlWebViewClient extends WebViewClient {
        /**
         * The URL most recently routed or loaded. The about:blank branch uses it to handle that
         * URL again or reload it.
         */
        String lastUrl;

        private UrlWebViewClient() {
            this.lastUrl = "";
        }

        private boolean launchUriIntent(final Uri uri, final String scheme) {
            // The URI is recorded before the launch, so lastUrl is set even if the launch fails.
            // Any exception leads to a toast and a false result.
            this.lastUrl = uri.toString();
            try {
                final Intent launchIntent = ShareUtils.createUriIntent(uri, scheme);
                Custompage751802.this.startActivity(launchIntent);
                return true;
            } catch (Exception ex) {
                Toast.makeText(Custompage751802.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI itself. The checks run in order: app
         * links, tel, sms (only when external links are off), mailto, geo, market, vnd.youtube,
         * the external-link branch, the webkit asset URL, about:blank, and finally an ordinary
         * in-WebView load.
         */
        private boolean handleUrlLoading(final WebView webView, final Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();
            // App links always go to a chooser. If none can open, the user sees a toast, and the
            // WebView still does not load the link.
            if (UriUtils.isAppLink(uri)) {
                // Let the user pick which app opens the URL
                if (!ShareUtils.openWithAppChooser(Custompage751802.this, uri)) {
                	// Unable to open the URL; show a toast and continue
                    Toast.makeText(Custompage751802.this.getApplicationContext(), Custompage751802.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // The phone number is taken from the URI and opened in the dialer with
                // ACTION_DIAL. A toast appears if no dialer is available.
                this.launchIntentWithFallback(Intent.ACTION_DIAL, IntentUtils.buildUri(UriUtils.getPhoneNumber(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // Because handleExternalLinks is checked first, sms links reach this branch only when
            // that flag is false.
            if (!Custompage751802.this.handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                this.launchUriIntent(IntentUtils.prepareUri(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                this.launchIntentWithFallback(Intent.ACTION_VIEW, IntentUtils.prepareUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                this.launchIntentWithFallback(Intent.ACTION_VIEW, IntentUtils.prepareUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                this.launchIntentWithFallback(Intent.ACTION_VIEW, IntentUtils.prepareUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                this.launchIntentWithFallback(Intent.ACTION_VIEW, IntentUtils.prepareUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Every path in this branch returns, so the checks after it apply only when
            // handleExternalLinks is false.
            if (Custompage751802.this.handleExternalLinks) {
            	Uri intentUri = null;
            	String intentUrl = null;
                try {
                	// These URLs load in the WebView itself
                	if (UriUtils.shouldLoadInWebView(uri)) {
                		this.lastUrl = url;
                		return false;
                	}
                    // toExternalUri or openUrl can throw. The outer catch then falls through to
                    // the failure toasts, with intentUri still null if the conversion itself
                    // failed.
                    intentUri = IntentUtils.toExternalUri(uri);
                    intentUrl = intentUri.toString();
                    try {
                        ShareUtils.openUrl(webView.getContext(), intentUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Custompage751802.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = intentUrl;
                    return true;
                } catch (Exception ex) {
                    // Report the failure below
                }

                // The failure toast names the best URI available: a formatted display name when
                // shouldLoadInWebView holds, the converted URI when conversion succeeded, and
                // otherwise the original URI.
                if (UriUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(Custompage751802.this.getApplicationContext(), Custompage751802.this.getString(
                    		R.string.failed_to_open_url,
                    		UriUtils.formatDisplayName(UriUtils.getDisplayName(uri))),
                    		Toast.LENGTH_SHORT).show();
                } else {
	                if (intentUri != null) {
	                    Toast.makeText(Custompage751802.this.getApplicationContext(), Custompage751802.this.getString(R.string.failed_to_open_url,
	                    		UriUtils.getDisplayName(intentUri)), Toast.LENGTH_SHORT).show();
	                    // Records the converted URL rather than the original, because the
	                    // converted one is what was handed off.
	                    this.lastUrl = intentUrl;
	                    return true;
	                }
	                Toast.makeText(Custompage751802.this.getApplicationContext(), Custompage751802.this.getString(R.string.failed_to_open_url,
	                		UriUtils.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = url;
                return true;
            }
            // The webkit asset directory URL loads in place and does not update lastUrl.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            if ("about:blank".equalsIgnoreCase(url)) {
            	boolean handedOff;
            	String lastScheme;
            	Uri lastUri;
            	handedOff = false;
            	lastUri = Uri.parse(this.lastUrl);
            	if (lastUri != null) {
            		lastScheme = lastUri.getScheme();
            		// A URL handed to another app is handled again instead of being reloaded
            		if ("andromo".equals(lastScheme)
            				|| "tel".equals(lastScheme)
            				|| "mailto".equals(lastScheme)
            				|| "geo".equals(lastScheme)
            				|| "market".equals(lastScheme)
            				|| "vnd.youtube".equals(lastScheme)
            				|| "sms".equals(lastScheme)
            				|| "smsto".equals(lastScheme)) {
            			handedOff = true;
            		}
            	}
            	if (handedOff) {
            		this.handleUrlLoading(webView, lastUri);
            		return true;
            	} else {
            		webView.loadUrl(this.lastUrl);
            	}
            	return true;
            }
            // Any other URL loads in the WebView and becomes the new lastUrl.
            this.lastUrl = url;
            return false;
        }

        private boolean launchIntentWithFallback(final String action, final Uri uri, final int messageResId) {
            // Records the URI before starting the activity. If the start fails, a toast is shown
            // when messageResId is non-zero, and the method returns false.
            this.lastUrl = uri.toString();
            try {
                final Intent intent = new Intent(action, uri);
                Custompage751802.this.startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (messageResId != 0) {
                    Toast.makeText(Custompage751802.this.getApplicationContext(), messageResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        @Override
        public final void onLoadResource(final WebView webView, final String url) {
        }

        @Override
        public final void onPageFinished(final WebView webView, final String url) {
            // Clears the loading state and the spinner, then flushes cookies to storage with sync.
            Custompage751802.this.pageLoading = false;
            if (Custompage751802.this.refreshItem != null) {
                MenuItemCompat.setActionView(Custompage751802.this.refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
        }

        @Override
        public final void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
            // The flag is set before the indicator is shown, so a menu created later during this
            // load still shows the spinner.
            Custompage751802.this.pageLoading = true;
            Custompage751802.this.showLoadingIndicator();
        }

        @Override
        public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
            // The API 24+ callback passes the request's Uri directly. The older overload parses
            // the string first.
            return this.handleUrlLoading(webView, webResourceRequest.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // A null or empty URL is recorded and reported as handled, so the WebView loads
            // nothing.
            if (url != null && !url.equals("")) {
                return this.handleUrlLoading(webView, Uri.parse(url));
            }
            this.lastUrl = url;
            return true;
        }
    }

    private final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(final String url,
                                                  final String databaseIdentifier,
                                                  final long quota,
                                                  final long estimatedDatabaseSize,
                                                  final long totalQuota,
                                                  final WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is doubled from the estimated size. For example, an estimate of 5 MB
            // raises the quota to 10 MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Custompage751802.this.geolocationEnabled) {
                // Check if we have permission to access the device's location
                if (ContextCompat.checkSelfPermission(Custompage751802.this, Custompage751802.locationPermissions[0]) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Custompage751802.this, Custompage751802.locationPermissions[1]) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Kept for onRequestPermissionsResult or for the dialog buttons, which answer the
                // prompt later.
                Custompage751802.this.geoCallback = callback;
                Custompage751802.this.geoOrigin = origin;
                // If a rationale should be shown, explain why the permission is
                // needed first. Otherwise, ask for the permission immediately
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage751802.this, Custompage751802.locationPermissions[0])
                        && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage751802.this, Custompage751802.locationPermissions[1])) {
                    ActivityCompat.requestPermissions(Custompage751802.this, Custompage751802.locationPermissions, 1);
                    return;
                }
                final String message = Custompage751802.this.getString(R.string.location_permission_request);
                // One listener serves both buttons, and the which value tells them apart.
                final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        // Negative denies; positive requests the permissions.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                Custompage751802.this.geoCallback.invoke(Custompage751802.this.geoOrigin, false, false);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // The answer arrives later in onRequestPermissionsResult with
                                // request code 1.
                                ActivityCompat.requestPermissions(Custompage751802.this, Custompage751802.locationPermissions, 1);
                                break;
                        }
                    }
                };
                // Cancelling the dialog, for example with Back, denies the prompt just as the
                // negative button does.
                final DialogInterface.OnCancelListener onCancelListener = dialogInterface -> Custompage751802.this.geoCallback.invoke(Custompage751802.this.geoOrigin, false, false);
                final AlertDialog.Builder builder = new AlertDialog.Builder(Custompage751802.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener);
                builder.setOnCancelListener(onCancelListener);
                builder.create().show();
            } else {
                // With geolocation turned off, every origin is denied and the choice is not
                // retained.
                callback.invoke(origin, false, false);
            }
        }
    }
}
