package com.sybemex.jiffy;

import android.os.Build;

/** Platform version checks. */
public final class VersionCheck {
    private VersionCheck() {
    }

    /** API 16 or later. */
    public static boolean isAtLeastJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
