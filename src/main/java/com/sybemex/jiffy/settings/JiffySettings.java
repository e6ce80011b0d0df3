package com.sybemex.jiffy.settings;

import app.jiffy.util.JiffyUtils;

/**
 * Counters and reminder settings of the older services, under the current version's keys
 * (AutoBackupWorker counts its retries under "autoBackupRetryCount").
 */
public final class JiffySettings {
    private JiffySettings() {
    }

    public static int getAutoBackupRetries() {
        return JiffyUtils.preferences.getInt("autoBackupRetryCount", 0);
    }

    public static void setAutoBackupRetries(int retries) {
        JiffyUtils.preferences.edit().putInt("autoBackupRetryCount", retries).apply();
    }

    /** Minutes after midnight of the daily tracking reminder. */
    public static int getDailyReminderMinutes() {
        return JiffyUtils.preferences.getInt("dailyReminderMinutes", 17 * 60);
    }

    public static void setDailyReminderMinutes(int minutes) {
        JiffyUtils.preferences.edit().putInt("dailyReminderMinutes", minutes).apply();
    }
}
