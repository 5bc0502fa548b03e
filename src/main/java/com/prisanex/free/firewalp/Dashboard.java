/*
 * Concrete launcher built on DashboardActivity; it keeps the action bar visible and turns on the
 * ad banner.
 */
package com.prisanex.free.firewalp;

/**
 * The launcher: the dashboard with its action bar and ad banner shown.
 */
public class Dashboard extends DashboardActivity {
    @Override
    protected boolean hidesActionBar() {
        return false;
    }

    @Override
    protected boolean showsAdBanner() {
        return true;
    }
}
