package com.sybemex.jiffy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import trace.ClickableBindings;

import clock.Clock;

import com.sybemex.jiffy.backuprestore.BackupRestoreConfig;
import com.sybemex.jiffy.reminders.SmartReminder;

import contexts.ScopeContext;

import app.ui2.ActivityLogger;
import core.AppContainer;
import app.ui2.AppInfoStore;
import core.BackupJobs;
import app.ui2.BaseApplication;
import app.ui2.NotificationChannelsCreator;
import app.ui2.ServiceWaitCoroutine;
import app.ui2.StartupStep;
import app.ui2.TimingStats;

import coroutines.Dispatching;
import coroutines.LaunchedJob;
import coroutines.ScopeHolder;

import helpers.SmartReminderHelper;

import java.util.HashSet;
import java.util.LinkedHashSet;

import javax.inject.Inject;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import app.util.Log2;

import api.client.SettingsHelper;

import permissions.PermissionUtils;

import services.ServiceLocator;

import app.jiffy.util.DefaultFilter;
import settings.StorageFallback;
import settings.SyncSettings;

import storage.ExternalStorageTarget;

import tasks.AsyncRunner;

import theme.ThemeDelegate;

import work.WorkScheduler;

import worktasks.NamedWorkTask;
import worktasks.ResetWorkTask;

/**
 * Application entry point that also acts as the coroutine scope holder, so work launched on it
 * runs on the main dispatcher under one parent job.
 */
public final class JiffyApp extends BaseApplication implements ScopeHolder {

    public final ScopeContext scope = ClickableBindings.createScope(MainDispatcherLoader.dispatcher, ClickableBindings.createJob());
    @Inject
    public DefaultFilter devicePrefs;
    @Inject
    public AppInfoStore versions;

    @Override
    public final ScopeContext getCoroutineContext(){
        return scope;
    }

    @Override
    public final void onCreate() {
        // Set before the database is initialised and before super.onCreate, so both run with the
        // container already pointing at this instance.
        AppContainer.app = this;

        AppContainer.initDatabase();
        
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityLogger.INSTANCE);

        Log2.info("App", "Start");

        // All three timers start at the same moment, so each measures from application creation.
        TimingStats.startTiming(StartupStep.APPLICATION_CREATE);
        TimingStats.startTiming(StartupStep.FIRST_ACTIVITY_CREATE_TOTAL);
        TimingStats.startTiming(StartupStep.OWNER_LIST_SHOWN);

        // The job is kept so that ServiceWaitCoroutine at the end of onCreate can wait for it.
        LaunchedJob job = AsyncRunner.launch(this, Dispatching.defaultDispatcher, 0, new NotificationChannelsCreator(this, null), 2);

        AsyncRunner.runningSyncPrefs = getSharedPreferences("RunningSyncPrefs", 0);
        // Both fields share one private preferences file. The stale sync state is dropped on every
        // process start.
        SyncSettings.prefs = getSharedPreferences("RunningSyncPrefs", 0);
        SyncSettings.prefs.edit().remove("lastKnownSyncSettingState").apply();

        SettingsHelper.migratePreferences(this);
        ServiceLocator.instance.initialize(this);

        ThemeDelegate.configure(devicePrefs.getFilter());
        AsyncRunner.is24Hour = DateFormat.is24HourFormat(this);

        SharedPreferences versionPrefs = this.versions.prefs;
        try {
            // Copied because the set returned by getStringSet must not be modified. The default is
            // empty on first run.
            HashSet<String> usedVersions = new HashSet<>(versionPrefs.getStringSet("usedVersions", new LinkedHashSet<>()));
            int installedVersion = this.versions.installedVersion();
            Context context = this.versions.context;
            // Older versions may have left backups on external storage without the write permission
            if (installedVersion < 259) {
                int backupMode = BackupRestoreConfig.mode;
                if (SmartReminderHelper.getBackupTarget(context) instanceof ExternalStorageTarget
                        && PermissionUtils.check(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    new StorageFallback(context).apply(null);
                }
            }
            // First start of this version: reset the scheduled backup work
            if (usedVersions.add(String.valueOf(314))) {
                ServiceLocator.analytics().logEvent(null, "reset_backup_job");
                // Below 260 the whole work queue is reset; otherwise only the work named "backup"
                // is handled before rescheduling.
                if (this.versions.installedVersion() < 260) {
                    WorkScheduler workScheduler = WorkScheduler.getInstance(context);
                    ResetWorkTask resetTask = new ResetWorkTask(workScheduler);
                    workScheduler.taskExecutor.execute(resetTask);
                } else {
                    WorkScheduler workScheduler = WorkScheduler.getInstance(context);
                    NamedWorkTask backupTask = new NamedWorkTask(workScheduler, "backup", 1);
                    workScheduler.taskExecutor.execute(backupTask);
                }
                BackupJobs.schedule(context, Boolean.TRUE);
            }
            versionPrefs.edit().putStringSet("usedVersions", usedVersions).apply();
            // Has its own try so a failure here cannot undo the usedVersions write already
            // applied.
            try {
                this.versions.saveFirstOpened();
            } catch (Throwable e) {
                Log2.errorWithThrowable("Versions", "Could not store firstOpened", e);
            }
        } catch (Throwable e) {
            Log2.errorWithThrowable("Versions", "Could not store Versions", e);
        }

        new Clock(this);
        SmartReminderHelper reminderHelper = SmartReminder.Companion;
        SmartReminderHelper.schedule(this);

        RunningEntryWatcher watcher = new RunningEntryWatcher(this);

        // Waits on the notification channel job in the background, not on the main thread.
        AsyncRunner.runAsync(new ServiceWaitCoroutine(job, null));
    }
}
