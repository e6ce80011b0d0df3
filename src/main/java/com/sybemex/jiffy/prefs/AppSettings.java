package com.sybemex.jiffy.prefs;

import android.content.SharedPreferences;

import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.enums.ProjectSortOrder;

import app.jiffy.util.JiffyUtils;
import app.util2.TimeOfDay;
import unnamed.AppPreferences;
import api.client.SettingsHelper;

/**
 * The older screens' user settings and UI timings. Stored values use the current version's keys
 * where it has them (first day of week, duration format, sort order, device id, launch count).
 */
public final class AppSettings {
    /** Pause before an animated list change starts, in ms. */
    private static final int ANIMATION_DELAY = 300;
    private static final int ANIMATION_DURATION = 300;
    private static final int CLICK_DELAY = 200;
    private static final int REFRESH_DELAY = 500;
    /** The backup hint shows during the first launches only. */
    private static final int BACKUP_HINT_THRESHOLD = 20;

    private AppSettings() {
    }

    public static SharedPreferences preferences() {
        return JiffyUtils.preferences;
    }

    public static int getAnimationDelay() {
        return ANIMATION_DELAY;
    }

    public static int getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    public static int getClickDelay() {
        return CLICK_DELAY;
    }

    public static int getRefreshDelay() {
        return REFRESH_DELAY;
    }

    /** Minutes without tracking before the smart reminder shows; negative means off. */
    public static int getReminderDelayMinutes() {
        return preferences().getInt("reminderDelay", 30);
    }

    public static int getReminderDelay() {
        return getReminderDelayMinutes();
    }

    public static int getReminderMinutes() {
        return getReminderDelayMinutes();
    }

    public static void setReminderDelay(int minutes) {
        preferences().edit().putInt("reminderDelay", minutes).apply();
    }

    /** The time of day the smart reminder is checked at. */
    public static TimeOfDay getReminderTime() {
        return new TimeOfDay(preferences().getString("reminderTime", "17:00"));
    }

    public static TimeOfDay getWorkStartTime() {
        return new TimeOfDay(preferences().getString("workStartTime", "08:00"));
    }

    public static void setWorkStartTime(TimeOfDay time) {
        preferences().edit().putString("workStartTime", time.toString()).apply();
    }

    /** Calendar numbering, Sunday = 1. */
    public static int getFirstDayOfWeek() {
        return AppPreferences.firstDayOfWeekValue();
    }

    public static DurationPresentation getDurationPresentation() {
        return SettingsHelper.getDurationPresentation();
    }

    /** The project list's sort order, as the old settings page reads it. */
    public static ProjectSortOrder getSortOrder() {
        return getProjectSortOrder();
    }

    public static ProjectSortOrder getProjectSortOrder() {
        return AppPreferences.projectSortOrder();
    }

    public static String getDeviceId() {
        return AppPreferences.getDeviceUuidString();
    }

    public static int getLaunchCount() {
        return preferences().getInt("STARTUP_COUNT", 0);
    }

    public static int getBackupHintThreshold() {
        return BACKUP_HINT_THRESHOLD;
    }

    public static boolean isBackupHintDismissed() {
        return preferences().getBoolean("backupHintDismissed", false);
    }

    public static boolean isSwipeDiscovered() {
        return preferences().getBoolean("swipeDiscovered", false);
    }

    public static void setSwipeDiscovered(boolean discovered) {
        preferences().edit().putBoolean("swipeDiscovered", discovered).apply();
    }
}
