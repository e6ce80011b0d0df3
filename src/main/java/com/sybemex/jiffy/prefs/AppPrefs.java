package com.sybemex.jiffy.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sybemex.jiffy.verification.VerificationState;

import app.jiffy.util.JiffyUtils;
import com.sybemex.jiffy.mediate.Tools;
import app.time.Clock;

/**
 * The sync and account settings of the older screens. They read and write the same keys as the
 * current version's settings (api.client.SettingsHelper migrates them there), in the app's default
 * preferences.
 */
public final class AppPrefs {
    private AppPrefs() {
    }

    private static SharedPreferences prefs() {
        return JiffyUtils.preferences;
    }

    public static String getSelectedEmail() {
        return prefs().getString("syncEmail", null);
    }

    public static void setSelectedEmail(String email) {
        prefs().edit().putString("syncEmail", email).apply();
    }

    public static boolean hasSyncAccount() {
        return !TextUtils.isEmpty(getSelectedEmail());
    }

    /** The hashed account key that the sync server knows the account by. */
    public static String getAccountKey() {
        return prefs().getString("syncEmailHash", null);
    }

    public static boolean isSyncEnabled() {
        return prefs().getBoolean("syncEnabled", false);
    }

    public static void setSyncEnabled(boolean enabled) {
        setSyncEnabled(enabled, "");
    }

    /** Stores the flag and appends one "date, flag, cause" line to the change log. */
    public static void setSyncEnabled(boolean enabled, String cause) {
        String log = prefs().getString("syncStateChangeCause", "")
                + String.format("%s, %b, %s\n", Tools.dateToString(Clock.getMillis()), enabled, cause);
        prefs().edit().putBoolean("syncEnabled", enabled).putString("syncStateChangeCause", log).apply();
    }

    /** Sync runs only when it is switched on and the account is verified. */
    public static boolean isSyncActivated() {
        return isSyncEnabled() && getVerificationState() == VerificationState.verified;
    }

    public static VerificationState getVerificationState() {
        String name = prefs().getString("lastKnownAccountVerificationStatus", VerificationState.unverified.name());
        try {
            return VerificationState.valueOf(name);
        } catch (IllegalArgumentException e) {
            return VerificationState.unverified;
        }
    }

    public static void setVerificationState(VerificationState state) {
        prefs().edit().putString("lastKnownAccountVerificationStatus", state.name()).apply();
    }

    public static boolean isTermsAccepted() {
        return prefs().getBoolean("syncToCAccept", false);
    }

    public static void setTermsAccepted(boolean accepted) {
        prefs().edit().putBoolean("syncToCAccept", accepted).apply();
    }

    public static boolean isSyncSetupDone() {
        return prefs().getBoolean("syncSetupDone", false);
    }

    /** True once the first full sync has run. */
    public static boolean isSyncInitialized() {
        return prefs().getBoolean("initSyncDone", false);
    }

    public static boolean isFirstSync() {
        return !isSyncInitialized();
    }

    /** The network watcher is on exactly while a sync waits for network. */
    public static void setNetworkWatcherEnabled(boolean enabled) {
        prefs().edit().putBoolean("waitingForNetwork", enabled).apply();
    }

    public static boolean isWaitingForNetwork() {
        return prefs().getBoolean("waitingForNetwork", false);
    }

    /** The sync task that waits to run, or null. */
    public static String getPendingSyncTask() {
        return prefs().getString("sync_task", null);
    }
}
