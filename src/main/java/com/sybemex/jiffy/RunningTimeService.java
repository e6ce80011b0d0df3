/*
 * Keeps a foreground notification up for the time entry named by the "id" extra of each start
 * command. onStartCommand looks up that entry. If it is missing, has rowState 2, or has no
 * notification, the service shows a "synchronizing" placeholder and launches a fallback coroutine.
 * If the entry is open-ended, it shows the entry's notification, starts a 5-second ticker and
 * cancels any pending removal job. Otherwise it stops the ticker, may schedule a persisted job
 * that clears the paused notification two hours after the stop time, and stops itself. The screen
 * receiver is registered in onCreate and released in onDestroy, which also cancels the ticker.
 */
package com.sybemex.jiffy;

import android.app.Notification;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.mediate.Tools;

import java.time.Instant;

import kotlinx.coroutines.CoroutineScope;

import unnamed.AppPreferences;
import unnamed.ColumnListUtil;
import unnamed.Context2;
import unnamed.DatabaseTask;
import unnamed.Dispatchers2;
import unnamed.FeatureFlagFactory;
import unnamed.ForegroundFallback;
import unnamed.IndexLogger;
import unnamed.JobBase;
import unnamed.JobFactory;
import unnamed.MiscHelpers;
import unnamed.MultiReceiver;
import unnamed.NotificationBuilder;
import unnamed.NullChecks;
import unnamed.PauseNotifier;
import unnamed.Perf;
import unnamed.RunningEntryNotifier;
import unnamed.ServiceLocator;
import unnamed.ServiceSetup;
import unnamed.SettingsRepo;
import unnamed.SuspendTaskWorker;
import unnamed.TickerJob;
import unnamed.TimeEntry;
import unnamed.ZonedTimestamp;

public final class RunningTimeService extends Service implements CoroutineScope {
    /**
     * Coroutine context returned by getScope: the main dispatcher combined with a job from
     * JobFactory; work launched with this service as scope runs in it.
     */
    public final Context2 scope = MiscHelpers.combine(Dispatchers2.main, JobFactory.create());

    /**
     * Static, so every instance shares one store; it answers both findById in onStartCommand and
     * findRunning in startTicker.
     */
    public static final SettingsRepo entryStore = ServiceLocator.getEntryStore();

    /**
     * Null until startTicker launches a job; forceStopTicker and onDestroy cancel it but leave the
     * reference in place.
     */
    public TickerJob tickerJob;

    public final MultiReceiver screenReceiver = new MultiReceiver(this, (byte) 8);

    /**
     * Set to 5000 in startTicker, which fits in a short since it is below 32767.
     */
    public short tickerInterval;

    /**
     * Last open-ended state seen; it starts false, so the first start for a running entry counts
     * as a change.
     */
    public boolean running;

    /**
     * Query-request broadcast naming LocaleEditCondition as the condition activity; onStartCommand
     * sends it each time the running state flips.
     */
    public static final Intent localeQueryIntent = new Intent("com.twofortyfouram.locale.intent.action.REQUEST_QUERY")
            .putExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY", LocaleEditCondition.class.getName());

    public RunningTimeService() {
        ServiceSetup.prepare();
    }

    @Override
    public final Context2 getScope() {
        return scope;
    }

    /**
     * Promotes the service with notification id 133 and returns true; if the system throws
     * IllegalStateException, it logs, tracks the refusal, calls the NullChecks hook, stops the
     * service and returns false, and every caller then returns START_NOT_STICKY at once.
     */
    public final boolean startForegroundSafely(final Notification notification) {
        try {
            startForeground(133, notification);
            return true;
        } catch (final IllegalStateException e) {
            IndexLogger.error("RunningTimeService", "startForeground refused: " + e);
            Perf.track("foreground_promotion_refused");
            NullChecks.onForegroundRefused(this);
            stopSelf();
            return false;
        }
    }

    /**
     * Placeholder notification shown while the entry can't be displayed yet.
     */
    public final Notification buildSyncNotification() {
        IndexLogger.debug("RunningTimeService", "getSyncNotification() called");
        NotificationBuilder builder = new NotificationBuilder(this, "running2");
        builder.notification.icon = R.drawable.ic_stat_jiffy;
        // FLAG_NO_CLEAR keeps the user from swiping the placeholder away while the service is
        // foreground.
        builder.setFlag(Notification.FLAG_NO_CLEAR, true);
        builder.category = "progress";
        builder.contentTitle = NotificationBuilder.limitLength("synchronizing");
        builder.contentText = NotificationBuilder.limitLength("...");
        builder.showWhen = false;
        return builder.build();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only reach the service through start commands.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The receiver registered here must be unregistered in onDestroy; unregisterReceiver
        // throws IllegalArgumentException for a receiver that was never registered.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenFilter);
        IndexLogger.debug("ScreenWatcher", "registered");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        unregisterReceiver(screenReceiver);

        JobBase tickerJob = this.tickerJob;
        // Cancels the ticker so it does not keep running after the service is gone.
        if (tickerJob != null) tickerJob.cancel(null);

        IndexLogger.debug("ScreenWatcher", "unregistered");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        IndexLogger.debug("RunningTimeService", "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");

        // Expects a non-null intent with an "id" string extra; JUID parses it before any lookup.
        final JUID id = JUID.fromString(intent.getStringExtra("id"));

        final TimeEntry entry = entryStore.findById(id);

        if (entry != null && entry.isOpenEnded() != running) {
            running = entry.isOpenEnded();
            sendBroadcast(localeQueryIntent);
        }

        IndexLogger.debug("RunningTimeService", "onStartCommand() " + entry);

        // A missing entry and one with rowState 2 take the same path: the placeholder, then the
        // ForegroundFallback coroutine, and no restart.
        if (entry == null || entry.rowState == 2) {
            if (!startForegroundSafely(buildSyncNotification())) {
                return START_NOT_STICKY;
            }
            IndexLogger.debug("RunningTimeService", "startForeground_null");
            ColumnListUtil.launch(3, null, this, new ForegroundFallback(this, null, (byte) 11));
            return START_NOT_STICKY;
        } else {
            final ZonedTimestamp stopTime = entry.stopTime;

            // A null notification also falls back to the placeholder, and the ticker is stopped
            // first so it does not keep updating a notification that cannot be built.
            final Notification notification = RunningEntryNotifier.createCompatNotification2(this, entry, true);
            if (notification == null) {
                if (!startForegroundSafely(buildSyncNotification())) {
                    return START_NOT_STICKY;
                }
                forceStopTicker("running notification is null");
                ColumnListUtil.launch(3, null, this, new ForegroundFallback(this, null, (byte) 11));
                return START_NOT_STICKY;
            } else {
                if (!startForegroundSafely(notification)) {
                    return START_NOT_STICKY;
                }
            }
            IndexLogger.debug("RunningTimeService", "startForeground");

            if (entry.isOpenEnded()) {
                IndexLogger.debug("RunningTimeService", "is Running");
                startTicker();
                //remove the notification remover
                JobScheduler jobScheduler = (JobScheduler) getSystemService("jobscheduler");
                // Cancels the job with the same id that the paused branch schedules, so a running
                // entry's notification is not cleared later by a removal job from an earlier
                // pause.
                jobScheduler.cancel(399925407);
                IndexLogger.debug("RunningTimeService", "removed the notification remover");
            } else {
                IndexLogger.info("RunningTimeService", "not Running");
                forceStopTicker("value is null");

                // Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
                final long showGraceMillis = 7200000L;

                final Instant pausedAt = stopTime.instant;

                // True when the stop time falls inside the last two hours; for example, a pause 30
                // minutes ago gives true and one 3 hours ago gives false.
                final boolean recentlyPaused = pausedAt.toEpochMilli() > FeatureFlagFactory.nowMillis() - showGraceMillis;

                if (recentlyPaused && AppPreferences.prefs.getBoolean("showingPausedNotification", true)) {
                    IndexLogger.info("RunningTimeService", "show pause notification");
                    // scheduling auto remove
                    long startTime = FeatureFlagFactory.nowMillis();

                    // Delay is the time left in the two-hour window, floored at 0; for a pause 30
                    // minutes ago it is 7,200,000 − 1,800,000 = 5,400,000 ms (1.5 h).
                    int delay = (int) Math.max(0L, showGraceMillis - (startTime - pausedAt.toEpochMilli()));
                    long delayMillis = delay;
                    IndexLogger.debug("RunningTimeService", "setup notification remover: " + delay + " for time: " + Tools.dateToString(startTime + delayMillis));
                    PersistableBundle extras = new PersistableBundle();
                    extras.putString("text", "startTime: " + startTime);

                    JobScheduler jobScheduler = (JobScheduler) getSystemService("jobscheduler");
                    // Scheduling with the fixed id replaces any pending removal job; setPersisted
                    // lets it survive a reboot, and the deadline lets it run up to 10 minutes
                    // (600,000 ms) after the earliest time.
                    jobScheduler.schedule(new JobInfo.Builder(399925407,
                            new ComponentName(getPackageName(), RemoveRunningNotificationService.class.getName()))
                            .setExtras(extras)
                            .setPersisted(true)
                            .setMinimumLatency(delayMillis)
                            .setOverrideDeadline(delayMillis + 600000L)
                            .build());

                    // State 2 goes with a scheduled removal job, and state 1 is used when no
                    // paused notification is shown.
                    PauseNotifier.setState(this, 2);
                } else {
                    IndexLogger.info("RunningTimeService", "don't show pause notification");

                    PauseNotifier.setState(this, 1);
                }

                // A paused entry needs no ticker, so the service stops once the pause state and
                // removal job are set.
                stopSelf();
            }

            // If the process is killed, the system restarts the service and redelivers this
            // intent, so the same entry is shown again.
            return START_REDELIVER_INTENT;
        }
    }

    public final void startTicker() {
        // Locked on the service so a start and a forced stop cannot interleave between cancelling
        // and replacing tickerJob.
        synchronized (this) {
            IndexLogger.debug("timerJob", "startTickerThread() called with: interval = 5000");

            JobBase tickerJob = this.tickerJob;
            // Any earlier ticker is cancelled first, so at most one launched job is tracked at a
            // time.
            if (tickerJob != null) tickerJob.cancel(null);

            final short interval = 5000;
            this.tickerInterval = interval;

            // only tick while there is a running entry
            if (entryStore.findRunning() != null) {
                System.currentTimeMillis();
                // Launches the SuspendTaskWorker coroutine in this scope and attaches a
                // DatabaseTask completion handler; when no entry is running, nothing is launched
                // and tickerJob keeps the cancelled job.
                this.tickerJob = ColumnListUtil.launch(3, null, this, new SuspendTaskWorker(this, null, (byte) 18));
                this.tickerJob.onCompletion(false, true, new DatabaseTask((byte) 22));
            }
        }
    }

    /**
     * Cancels without clearing tickerJob; the reason only goes to the debug log.
     */
    public final void forceStopTicker(String reason) {
        synchronized (this) {
            IndexLogger.debug("timerJob", "forced stop, ".concat(reason));

            JobBase tickerJob = this.tickerJob;
            if (tickerJob != null) tickerJob.cancel(null);
        }
    }
}
