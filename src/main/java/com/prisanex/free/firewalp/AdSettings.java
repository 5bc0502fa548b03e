/*
 * Holds the banner sizes that AdManager accepts. Each size carries its height in dp, and AdManager
 * scales that height by the screen density.
 */
package com.prisanex.free.firewalp;

/**
 * Ad placement settings.
 */
public final class AdSettings {
    private AdSettings() {
    }

    public enum AdSize {
        DEFAULT(50);

        /** Banner height in dp. */
        final int heightDp;

        AdSize(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}
