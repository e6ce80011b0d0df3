/*
 * Runs the application's startup sequence. It publishes this instance to static holders and opens
 * the database before the base class's onCreate, and reads the injected fields only after it. It
 * starts notification channel creation on a background coroutine, points static preference fields
 * at the sync preferences file and initializes the settings and service singletons. It then
 * applies the night mode and clock format, runs one-time backup migration steps keyed on stored
 * version data, reschedules reminders and finally starts a global coroutine that waits on the
 * channel-creation job.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import clock.Clock;

import com.sybemex.jiffy.reminders.SmartReminder;

import kotlin.coroutines.CoroutineContext;

import app.ui2.ActivityLogger;
import app.ui2.AppContainer;
import app.ui2.AppInfoStore;
import app.ui2.AutoBackupApplication;
import app.ui2.BaseApplication;
import app.ui2.NotificationChannelsCreatorKt;
import app.ui2.ServiceWaitCoroutineKt;
import app.ui2.StartupStep;
import app.ui2.TimingStats;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.helpers.SmartReminderHelper;

import java.util.HashSet;
import java.util.LinkedHashSet;

import javax.inject.Inject;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import app.util.Log2;

import api.client.SettingsHelper;

import androidx.core.content.ContextCompat;

import unnamed.ServiceLocator;

import app.jiffy.util.DefaultFilter;
import settings.StorageFallback;
import settings.SyncSettings;

import app.backup.LocalBackupProvider;

import async.AsyncRunner;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.work.WorkManager;

public final class JiffyApp extends BaseApplication implements CoroutineScope {

    /**
     * The SupervisorJob means a failing child coroutine cancels neither its siblings nor the scope
     * itself, and children default to the main dispatcher.
     */
    public final CoroutineContext scope = MainDispatcherLoader.dispatcher.plus(SupervisorKt.SupervisorJob(null));
    @Inject
    public DefaultFilter devicePrefs;
    @Inject
    public AppInfoStore versions;

    @Override
    public final CoroutineContext getCoroutineContext(){
        return scope;
    }

    @Override
    public final void onCreate() {
        AppContainer.app = this;
        unnamed.DatabaseHolder.app = this;

        AppContainer.initDatabase();
        
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityLogger.INSTANCE);

        Log2.info("App", "Start");

        TimingStats.startTiming(StartupStep.APPLICATION_CREATE);
        TimingStats.startTiming(StartupStep.FIRST_ACTIVITY_CREATE_TOTAL);
        TimingStats.startTiming(StartupStep.OWNER_LIST_SHOWN);

        // Runs in this application's scope on the Default dispatcher, so onCreate does not block
        // on it; the returned job is handed to waitForService at the end.
        Job job = BuildersKt.launch(this, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (s, continuation) -> NotificationChannelsCreatorKt.createNotificationChannels(this, continuation));

        // Both static fields receive preferences for the same "RunningSyncPrefs" file in private
        // mode (0).
        AsyncRunner.runningSyncPrefs = getSharedPreferences("RunningSyncPrefs", 0);
        SyncSettings.prefs = getSharedPreferences("RunningSyncPrefs", 0);
        // Cleared on every start; apply writes asynchronously, so a read later in this method
        // already sees the key removed in memory.
        SyncSettings.prefs.edit().remove("lastKnownSyncSettingState").apply();

        SettingsHelper.initialize(this);
        unnamed.AppPreferences.init(this);
        ServiceLocator.instance.initialize(this);

        // devicePrefs is injected, so this must stay after super.onCreate.
        AppCompatDelegate.setDefaultNightMode(devicePrefs.getFilter());
        AsyncRunner.is24Hour = DateFormat.is24HourFormat(this);

        SharedPreferences versionPrefs = this.versions.prefs;
        try {
            // Copied into a new set because the set returned by getStringSet must not be modified;
            // on first run the default empty set is used.
            HashSet<String> usedVersions = new HashSet<>(versionPrefs.getStringSet("usedVersions", new LinkedHashSet<>()));
            int installedVersion = this.versions.getLatestVersion();
            Context context = this.versions.context;
            // Older versions may have left backups on external storage without the write permission
            if (installedVersion < 259) {
                if (SmartReminderHelper.getBackupProvider(context) instanceof LocalBackupProvider
                        && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    new StorageFallback(context).apply(null);
                }
            }
            // First start of this version: reset the scheduled backup work
            if (usedVersions.add(String.valueOf(314))) {
                ServiceLocator.analytics().logEvent(null, "reset_backup_job");
                // Reads the version again instead of reusing installedVersion; below the threshold
                // every scheduled work item is cancelled, otherwise only the unique work named
                // "backup".
                if (this.versions.getLatestVersion() < 260) {
                    WorkManager.getInstance(context).cancelAllWork();
                } else {
                    WorkManager.getInstance(context).cancelUniqueWork("backup");
                }
                AutoBackupApplication.scheduleAutoBackup(context, Boolean.TRUE);
            }
            // Written back even when add changed nothing, which rewrites the same set.
            versionPrefs.edit().putStringSet("usedVersions", usedVersions).apply();
            // Has its own catch, so a failure here is logged separately and the set stored above
            // is kept.
            try {
                this.versions.saveFirstOpened();
            } catch (Throwable e) {
                Log2.errorWithThrowable("Versions", "Could not store firstOpened", e);
            }
        } catch (Throwable e) {
            // Any error in the version steps is logged and startup continues.
            Log2.errorWithThrowable("Versions", "Could not store Versions", e);
        }

        new Clock(this);
        // Runs after the preference and service initialization above.
        SmartReminder.reschedule(this);

        RunningEntryWatcher watcher = new RunningEntryWatcher(this);

        // GlobalScope is not tied to this application's SupervisorJob, so this wait is not
        // cancelled with that scope.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (s, continuation) -> ServiceWaitCoroutineKt.waitForService(job, continuation));
    }
}
