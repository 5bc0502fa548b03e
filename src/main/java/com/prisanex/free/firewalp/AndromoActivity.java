/*
 * Template base for every screen: subclasses supply the layout, title, section list, dashboard
 * flag and feature check, and onCreate calls them in a fixed order. onResume calls refreshAds,
 * which is empty here and is overridden by screens that show ads. Up in the options menu goes
 * through NavigationHelper.
 */
package com.prisanex.free.firewalp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: lays out the content, sets the title, shows Up on section screens, closes
 * a screen whose feature is locked and refreshes the ads on resume.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Tells whether a feature key is unlocked. "none" needs nothing; no other key is unlocked.
     */
    public static class FeatureCheck {
        public boolean isEnabled(Context context, String key) {
            return "none".equals(key);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void setContentLayout();

    protected abstract boolean isDashboard();

    protected abstract boolean isFeatureEnabled();

    public void refreshAds() {
    }

    protected void setActivityTitle(int titleId) {
        setTitle(titleId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in first, so subclass code that runs after super.onCreate can find its
        // views.
        setContentLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !isDashboard()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // finish() only schedules the close, so a subclass's onCreate still runs past its
        // super.onCreate call.
        if (!isFeatureEnabled()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // NavigationHelper consumes only android.R.id.home; any other item falls through to the
        // framework.
        return NavigationHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
