/*
 * Turns this connectivity receiver on and off at the manifest-component level, and mirrors its
 * state in AppPrefs so other code can check it. When the watcher is enabled and a broadcast
 * reports a connection while the app is waiting for network, the watcher disables itself and hands
 * the retry to SyncerService as a quick check. Both switch methods are static and synchronized on
 * the class, so an enable and a disable cannot interleave.
 */
package com.sybemex.jiffy.synchronization;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.util.Log;

import com.sybemex.jiffy.preferences.AppPrefs;

public class NetworkWatcher extends BroadcastReceiver {
    public static final String tag = NetworkWatcher.class.getSimpleName();

    public synchronized static void enableWatcher(Context context) {
        Log.d(tag, "Had to enable network watcher");
        ComponentName component = new ComponentName(context.getPackageName(),
                NetworkWatcher.class.getName());
        // Only the explicit ENABLED state counts; the DEFAULT state taken from the manifest is
        // treated as off, so the setting gets written explicitly.
        boolean componentEnabled = (context.getPackageManager().getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        if (!componentEnabled) {
            Log.v("SyncTrack", "Enabling network watcher");
            context.getPackageManager().setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
        // The preference is written even when the component already had the right state, so the
        // two stay in step.
        AppPrefs.setNetworkWatcherEnabled(true);
        Log.d(tag, "Had to enable network watcher end");
    }

    public synchronized static void disableWatcher(Context context) {
        ComponentName component = new ComponentName(context.getPackageName(),
                NetworkWatcher.class.getName());
        boolean componentEnabled = (context.getPackageManager().getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        if (componentEnabled) {
            Log.d(tag, "Disable network watcher");
            context.getPackageManager().setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        AppPrefs.setNetworkWatcherEnabled(false);
        Log.d(tag, "Disable network watcher end");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(tag, "Receive start");
        // EXTRA_NO_CONNECTIVITY is true when no network is available; if the extra is absent it
        // defaults to false, so the broadcast counts as connected.
        boolean connected = !intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

        if (connected) {
            if (AppPrefs.isWaitingForNetwork()) {
                Log.v("SyncTrack", "Getting network, trying to re-sync");
                // The watcher is switched off before the quick check starts, so later connectivity
                // broadcasts no longer trigger another retry.
                disableWatcher(context.getApplicationContext());
                SyncerService.startQuickCheck(context);
            }
        }

        Log.e("network watcher..", String.valueOf(connected));
        Log.d(tag, "Receive end");
    }
}
