package com.sybemex.jiffy;

import android.content.SharedPreferences;

import com.sybemex.jiffy.prefs.AppPrefs;

import java.util.Calendar;

import api.client.SettingsHelper;
import app.calendar2.RangeUnit;
import app.jiffy.util.JiffyUtils;
import app.ui2.AppContainer;
import unnamed.BackupSettings;
import unnamed.BackupUtils;

/**
 * The older screens' general settings. They use the current version's keys in the app's default
 * preferences, and the backup store (unnamed.BackupSettings) for the backup device name.
 */
public final class AppPreferences {
    private static SharedPreferences preferences;

    private AppPreferences() {
    }

    public static void init(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    public static SharedPreferences prefs() {
        return preferences != null ? preferences : JiffyUtils.preferences;
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean isAnalyticsOptOut() {
        return prefs().getBoolean("analyticsOptOut", false);
    }

    public static boolean isNewsOptOut() {
        return prefs().getBoolean("whatsNewOptOut", false);
    }

    public static void setWhatsNewOptOut(boolean optOut) {
        prefs().edit().putBoolean("whatsNewOptOut", optOut).apply();
    }

    /** Automatic backups run while a backup provider is chosen. */
    public static boolean isAutoBackupEnabled() {
        return BackupUtils.isAutoBackupSupported(AppContainer.getApp());
    }

    public static boolean isBackupEnabled() {
        return isAutoBackupEnabled();
    }

    public static boolean isWifiOnlyBackup() {
        return prefs().getBoolean("autoBackupWifiOnly", false);
    }

    public static int getAutoBackupHour() {
        return prefs().getInt("autoBackupHour", 3);
    }

    public static int getAutoBackupMinute() {
        return prefs().getInt("autoBackupMinute", 0);
    }

    public static void setLastBackupTime(Calendar time) {
        SettingsHelper.saveBackupTime(time);
    }

    public static String getDeviceName() {
        return new BackupSettings(AppContainer.getApp()).prefs.getString("name", null);
    }

    public static void setDeviceName(String name) {
        new BackupSettings(AppContainer.getApp()).setDeviceName(name);
    }

    /** The account that backups to the cloud go to. */
    public static String getAccountName() {
        return AppPrefs.getSelectedEmail();
    }

    /** The summary screen's range, shared with the current summary (key "SummaryRange"). */
    public static RangeUnit getSelectedRange() {
        return SettingsHelper.getSummaryRange();
    }

    public static void setSelectedRange(RangeUnit range) {
        SettingsHelper.saveSummaryRange(range);
    }

    /** The key of the widget's style name, as the current widgets store it. */
    public static String getWidgetPrefix(int widgetId) {
        return "widget_card_style_" + widgetId;
    }

    /** Removes the setting stored for the widget. */
    public static void clearWidget(int widgetId) {
        prefs().edit().remove(getWidgetPrefix(widgetId)).apply();
    }

    /** Calendar numbering, Sunday = 1. */
    public static int getWeekStart() {
        return unnamed.AppPreferences.firstDayOfWeekValue();
    }
}
