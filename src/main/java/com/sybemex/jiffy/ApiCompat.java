package com.sybemex.jiffy;

import android.os.Build;

/**
 * Platform checks of the old screens: which view features this Android version has.
 */
public final class ApiCompat {
    private ApiCompat() {
    }

    /** Lollipop (API 21) and later deliver window insets to onApplyWindowInsets. */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasWindowInsets() {
        return isLollipop();
    }

    public static boolean supportsCircularReveal() {
        return isLollipop();
    }
}
