package com.sybemex.jiffy.settings;

import app.jiffy.util.JiffyUtils;

/**
 * Which owners' long-running notices the user dismissed (one flag per owner id).
 */
public final class NotificationSettings {
    private NotificationSettings() {
    }

    public static void setLongRunningDismissed(String timeOwnerId) {
        JiffyUtils.preferences.edit().putBoolean("longRunningDismissed_" + timeOwnerId, true).apply();
    }
}
