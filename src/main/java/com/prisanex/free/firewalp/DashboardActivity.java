/*
 * Base for dashboard screens: subclasses decide through two abstract hooks whether the action bar
 * is hidden and whether an ad banner is shown. When the bar stays visible, onCreate finds this
 * class's position in getActivityClasses. The options menu inflates the dashboard menu and adds an
 * always-visible share item. Selections go to share, then to NavigationHelper, then to the base
 * class.
 */
package com.prisanex.free.firewalp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends AndromoRecyclerActivity {
    private ImageView imageView;
    /**
     * -1 until onCreate resolves it. It stays -1 when the action bar is hidden or no class name
     * matches.
     */
    int sectionIndex;

    public DashboardActivity() {
        this.sectionIndex = -1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.hidesActionBar()) {
            final ActionBar supportActionBar = this.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        } else if (this.sectionIndex == -1) {
            // Each short class name is compared with the package name plus a dot in front. For
            // example, in package a.b, the entries {"Home", "Dash"} match class a.b.Dash at index
            // 1.
            int sectionIndex = -1;
            final String[] classNames = this.getActivityClasses();
            final String className = this.getClass().getName();
            final String packagePrefix = this.getPackageName() + ".";
            final int length = classNames.length;
            for (int n = 0; n < length; ++n) {
                if (className.equals(packagePrefix + classNames[n])) {
                    sectionIndex = n;
                    break;
                }
            }
            this.sectionIndex = sectionIndex;
        }
        if (this.showsAdBanner()) {
            AdManager.showBanner(this, this.findViewById(R.id.contentAdLayout), AdSettings.AdSize.DEFAULT);
        }
        // Called on every creation, whether or not a banner is shown.
        AdManager.onActivityCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = this.getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Added in code after inflation, so share is present even if the inflater is null.
        final MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            // Share stays in the action bar.
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected abstract boolean hidesActionBar();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.imageView != null) {
            this.imageView.setImageDrawable(null);
            this.imageView.setBackgroundDrawable(null);
            this.imageView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Share is checked before NavigationHelper, so it never reaches the shared navigation
        // handling.
        if (menuItem.getItemId() == R.id.share) {
            this.startActivity(ShareUtils.createShareIntent(this));
            return true;
        }
        if (NavigationHelper.handleOptionsItem(this, menuItem)) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected abstract boolean showsAdBanner();
}
