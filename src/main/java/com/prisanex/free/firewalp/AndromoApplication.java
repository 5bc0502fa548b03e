/*
 * Publishes the Application through a static field set in onCreate, so getInstance returns null
 * until that callback has run. PlatformCheck and WallpaperHelper read it to reach system services.
 */
package com.prisanex.free.firewalp;

import android.app.Application;

/**
 * The app's Application; getInstance() hands it to code that has no Context of its own.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
