/*
 * Thin static wrappers that each forward to one platform call or constructor for notification
 * channels, JobScheduler work items, broadcast receivers, adaptive icons, StrictMode, instant-app
 * checks and pinned shortcuts. None of them keeps state. Callers build and configure
 * NotificationChannel objects through these helpers and register them with NotificationManager
 * themselves. The channel builders fix each channel's id, name and importance, and the setters
 * adjust description, badge, lights and vibration.
 */
package app.ui2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.IBinder;
import android.os.StrictMode;


public abstract class ApiCompat {
    public static void setBackupChannelDescription(NotificationChannel backupChannel) {
        // Descriptions show in the system's per-channel settings screen, and the app can still
        // change them after the channel is registered.
        backupChannel.setDescription("Information or errors from the automatic backup");
    }

    public static void setAppChannelDescription(NotificationChannel appChannel) {
        appChannel.setDescription("This shows general application info");
    }

    public static void setHelperChannelDescription(NotificationChannel helperChannel) {
        helperChannel.setDescription("This shows smart helper notification");
    }

    public static NotificationChannel createInfoChannel() {
        // LOW importance shows notifications without sound; the id must stay stable because the
        // system keeps the user's channel settings under it.
        return new NotificationChannel("info", "Info from the developer", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager mgr) {
        // Returns null while no channel with this id has been created.
        return mgr.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel getChannel(NotificationManager mgr, String id) {
        return mgr.getNotificationChannel(id);
    }

    /**
     * Uses the same id that getFallbackChannel looks up, so a channel made here is found there
     * once it is registered.
     */
    public static NotificationChannel createFallbackChannel(String title) {
        return new NotificationChannel("fcm_fallback_notification_channel", title, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static JobWorkItem dequeueWork(JobParameters params) {
        // Returns null when no queued work is left, which ends a job's work loop; each item
        // returned must later be passed to completeWork.
        return params.dequeueWork();
    }

    public static JobWorkItem newJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static Intent getWorkIntent(JobWorkItem workItem) {
        return workItem.getIntent();
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flag) {
        // The int goes straight through as the registration flags; the result is the current
        // sticky broadcast matching the filter, or null.
        return context.registerReceiver(receiver, filter, flag);
    }

    public static Icon createAdaptiveIcon(Bitmap backgroundBitmap) {
        // The bitmap is used as a full adaptive layer, so launchers mask and crop its outer edge
        // and only the centre stays visible.
        return Icon.createWithAdaptiveBitmap(backgroundBitmap);
    }

    public static IBinder getBinder(JobServiceEngine provider) {
        return provider.getBinder();
    }

    public static void showBadge(NotificationChannel runningEntryChannel) {
        // Badge, lights and vibration settings only take effect if set before the channel is
        // registered; the system ignores later changes to them.
        runningEntryChannel.setShowBadge(true);
    }

    public static void completeWork(JobParameters jobParameters, JobWorkItem currentItem) {
        jobParameters.completeWork(currentItem);
    }

    public static void enqueueWork(JobScheduler scheduler, JobInfo build, JobWorkItem workItem) {
        scheduler.enqueue(build, workItem);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
        threadPolicyBuilder.detectUnbufferedIo();
    }

    public static boolean isInstantApp(PackageManager packageManager) {
        return packageManager.isInstantApp();
    }

    public static boolean isInstantAppFor(PackageManager packageManager, String packageName) {
        return packageManager.isInstantApp(packageName);
    }

    public static boolean isPinShortcutSupported(ShortcutManager shortcutManager) {
        return shortcutManager.isRequestPinShortcutSupported();
    }

    public static boolean requestPinShortcut(ShortcutManager shortcutManager, ShortcutInfo shortcutInfo) {
        // A null callback sender means no notice comes back when the user confirms the pin; the
        // boolean only reports whether the request was made.
        return shortcutManager.requestPinShortcut(shortcutInfo, null);
    }

    public static boolean isAdaptiveIcon(Drawable drawable) {
        // Plain type check, false for null and for any non-adaptive drawable.
        return drawable instanceof AdaptiveIconDrawable;
    }

    public static NotificationChannel createHelperChannel() {
        return new NotificationChannel("helper-notifications", "Smart helpers", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void disableLights(NotificationChannel manualChannel) {
        manualChannel.enableLights(false);
    }

    public static void enableVibration(NotificationChannel manualChannel) {
        manualChannel.enableVibration(true);
    }

    public static void setTimerDescription(NotificationChannel timerChannel) {
        timerChannel.setDescription("This shows the current running time");
    }

    public static void disableBadge(NotificationChannel runningEntryChannel) {
        runningEntryChannel.setShowBadge(false);
    }

    public static void disableVibration(NotificationChannel runningEntryChannel) {
        runningEntryChannel.enableVibration(false);
    }
}
