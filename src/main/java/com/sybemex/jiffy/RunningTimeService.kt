/*
 * Keeps a foreground notification in step with the latest time entry. onStartCommand loads the
 * entry whose id is in the intent and builds its notification through createCompatNotification,
 * using id 133 throughout. While the entry runs, a coroutine ticker on the main dispatcher
 * rebuilds and re-posts that notification every interval. tickInterval is shared between the
 * ticker loop and startTickerThread, and each new call replaces the previous ticker. When the
 * entry stops, the notification is either detached and left for PAUSE_WINDOW after the stop time,
 * with a persisted job scheduled to remove it, or removed at once; then the service stops itself.
 * entryRepo in the companion is lateinit and must be assigned before any start command.
 */
package com.sybemex.jiffy

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.os.PersistableBundle
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import com.sybemex.jiffy.mediate.JUID
import com.sybemex.jiffy.mediate.Tools
import com.sybemex.jiffy.reminders.GenericStartReminderNotification

import app.ui2.InjectedService

import unnamed.ColorUtils

import app.di.AppContainer

import app.util.Log2

import app.model3.RoomTimeEntry

import app.device.DeviceConfig

import app.receiver.DispatchReceiver

import unnamed.ReminderActions

import app.data.query.TimeEntryRepository

import api.client.SettingsHelper

import app.time.Clock

import app.model2.Project

import app.util2.DurationWidget
import app.util2.ProjectPath

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

/**
 * Acts as its own CoroutineScope, so every launch below runs on the main thread as a child of the
 * Job in scopeContext.
 */
class RunningTimeService : InjectedService(), CoroutineScope {
    /**
     * The main dispatcher keeps notification building and notify calls on the main thread, next to
     * the service callbacks.
     */
    private val scopeContext: CoroutineContext = Dispatchers.Main + Job()
    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered for
     * screen on/off.
     */
    private val screenReceiver: DispatchReceiver = DispatchReceiver(7, this)
    private var tickerJob: Job? = null
    /**
     * The last running state seen by onStartCommand. It starts false, so the first running entry
     * triggers the query broadcast and the first stopped entry does not.
     */
    private var wasRunning = false
    /**
     * The interval of the most recently requested ticker, 0 until startTickerThread runs. A ticker
     * loop keeps going only while this still equals its own interval.
     */
    private var tickInterval: Long = 0

    init {
        Mutex(false)
    }

    /**
     * Returns null when no owner is found for entry.ownerId. For a stopped entry it also returns
     * null when the "pausedNotification" preference is above 0 or the stop time is older than
     * PAUSE_WINDOW. Otherwise it builds a custom-view notification whose button broadcasts a stop
     * action (running) or a start action (stopped) to JiffyReceiver.
     */
    fun createCompatNotification(entry: RoomTimeEntry): Notification? {
        val context  = this
        val owner : Project? = AppContainer.getSettingsViewModel().getTimerById(entry.ownerId)
        if (owner == null) {
            Log2.error(DeviceConfig.TAG, "could not find a parent for ${entry.ownerId}")
            Log2.error(DeviceConfig.TAG, "timeowner repo filled with  ${AppContainer.getSettingsViewModel().countTimers(false)}")
        } else {
            if (!entry.isRunning) Log2.holder.logger.log("createCompatNotification NOT RUNNING")
            Log2.info(DeviceConfig.TAG, "createCompatNotification() called with: context = [$context], owner = [$owner], entry = [$entry]")
            val isRunning = entry.isRunning
            if (!isRunning) {
                val mPrefs = context.getSharedPreferences("SmartReminder", 0)
                // A positive value suppresses the paused notification. The running branch resets
                // it to 0, so a later pause can show again.
                if (mPrefs.getLong("pausedNotification", 0) > 0) return null
                // Example: an entry stopped at 10:00 plus the 2 h window gives 12:00, so from just
                // after 12:00 no notification is built.
                if (entry.stopTime.instant.toEpochMilli() + PAUSE_WINDOW < Clock.getMillis()) {
                    return null
                }
            } else {
                val mPrefs = context.getSharedPreferences("SmartReminder", Context.MODE_PRIVATE)
                mPrefs.edit().putLong("pausedNotification", 0).apply()
            }
            val timeNode = ProjectPath(owner)
            val color = timeNode.color
            val notificationIntent = Intent(context, MainActivityNew::class.java)
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Request code 0 with FLAG_UPDATE_CURRENT, so each rebuild updates the same
            // PendingIntent instead of adding another.
            val target = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val pkg = context.packageName
            val views = RemoteViews(pkg, R.layout.notification_small)
            views.setTextViewText(R.id.projectName, timeNode.getName(null, true))
            views.setTextViewText(R.id.companyName, timeNode.parentNames)
            views.setInt(R.id.colorBlob, "setBackgroundColor", color)
            val thisTimeTree = timeNode.project
            val id = entry.id
            // Both branches use broadcast request code 1. Their different actions keep the two
            // PendingIntents distinct, and FLAG_UPDATE_CURRENT refreshes the id extra on each
            // rebuild.
            val pendingActionIntent: PendingIntent?
            if (isRunning) {
                val startIntent = Intent("com.sybemex.jiffy.StopEntry")
                startIntent.putExtra("com.sybemex.jiffy.EXTRA_ENTRY_ID", id.toString())
                startIntent.setClass(context, JiffyReceiver::class.java)
                pendingActionIntent = PendingIntent.getBroadcast(context, 1, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                val treeId = thisTimeTree.uuid
                // build play pause button
                val startIntent = Intent("com.sybemex.jiffy.StartEntry")
                startIntent.putExtra("com.sybemex.jiffy.EXTRA_OWNER_ID", treeId.toString())
                startIntent.setClass(context, JiffyReceiver::class.java)
                pendingActionIntent = PendingIntent.getBroadcast(context, 1, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
            views.setOnClickPendingIntent(R.id.playPauseButton, pendingActionIntent)
            val durationWidget = DurationWidget(views)
            // -1 means no duration. A stopped entry keeps -1, so the duration text is hidden; a
            // running entry shows its elapsed time instead.
            var millis: Long = -1
            if (entry.isRunning) {
                millis = RoomTimeEntry.durationNow(entry).toMillis()
            }
            var visibility = View.VISIBLE
            if (millis < 0) {
                visibility = View.INVISIBLE
            }
            durationWidget.setMillis(millis)
            durationWidget.setVisibility(visibility)
            // setOnlyAlertOnce matters because the ticker re-posts this notification every few
            // seconds; only the first post alerts.
            val builder = NotificationCompat.Builder(context, "running2")
            val icon = if (isRunning) R.drawable.ic_stat_jiffy else R.drawable.ic_stat_paused
            builder.setSmallIcon(icon)
                    .setOnlyAlertOnce(true)
                    .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    .setContentTitle(owner.name)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(views)
                    .setContentIntent(target)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // A running notification is ongoing, so it cannot be swiped away, and its time is the
            // entry's start. The StopAt and edit actions open MainActivityNew with a "function"
            // extra, using request codes 2 and 3 so they do not collide.
            if (isRunning) {
                builder.setContentText(getText(R.string.running))
                        .setUsesChronometer(false)
                        .setWhen(entry.startTime.instant.toEpochMilli())
                        .setOngoing(true)

                        .addAction(R.drawable.ic_history_black_24dp, getString(R.string.StopAt), PendingIntent.getActivity(context, 2,
                                Intent(context, MainActivityNew::class.java)
                                        .putExtra("function", "stopAt")
                                        .putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Notification")
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

                        .addAction(R.drawable.ic_mode_edit_black_24dp, getString(R.string.edit_entry), PendingIntent.getActivity(context, 3,
                                Intent(context, MainActivityNew::class.java)
                                        .putExtra("function", "editTask")
                                        .putExtra("com.sybemex.jiffy.EXTRA_ENTRY_ID", id.toString())
                                        .putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Notification")
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            } else {
                // A stopped notification shows a chronometer based on the stop time. Dismissing it
                // broadcasts ACTION_SEEN with the name "pausedNotification", and the StartAt
                // action (request code 4) carries the owner's uuid.
                builder.setContentText(getText(R.string.nfc_stopped))
                        .setUsesChronometer(true)
                        .setColorized(false)
                        .setWhen(RoomTimeEntry.stopTimeOrNow(entry).instant.toEpochMilli())
                        .setDeleteIntent(PendingIntent.getBroadcast(context, 8,
                                Intent(context, GenericStartReminderNotification::class.java)
                                        .putExtra("notificationName", "pausedNotification")
                                        .setAction(ReminderActions.ACTION_SEEN), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                        .addAction(R.drawable.ic_history_black_24dp, getString(R.string.StartAt), PendingIntent.getActivity(context, 4,
                                Intent(context, MainActivityNew::class.java)
                                        .putExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", thisTimeTree.uuid.toString())
                                        .putExtra("function", "startAt")
                                        .putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Notification")
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
            Log2.info(DeviceConfig.TAG, "createCompatNotification() color [$color], isrunning:$isRunning")
            // On API 26 and above, a running entry from a manufacturer not in brandAllowList gets
            // a colorized notification in the project color. The button icon is always built as an
            // Icon so it can be tinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isRunning && !DeviceConfig.brandAllowList.contains(Build.MANUFACTURER)) {
                    builder.setColorized(true)
                            .setColor(color)
                    // Text gets a contrasting color against the colored background. The color blob
                    // is hidden because the whole notification now carries the project color.
                    val c = ColorUtils.contrastColor(color)
                    views.setTextColor(R.id.projectName, c)
                    views.setTextColor(R.id.companyName, c)
                    durationWidget.setTextColor(c)
                    views.setViewVisibility(R.id.colorBlob, View.INVISIBLE)
                }
                val icon2 = Icon.createWithResource(context, if (isRunning) R.drawable.ic_pause_black else R.drawable.ic_play_arrow_black)
                // light play/pause icon on a dark color
                val tintIcon = Runnable { icon2.setTint(Color.WHITE) }
                // The tint is applied only for a dark project color, making the icon white. On a
                // light color the icon keeps its black drawable.
                if (ColorUtils.isDark(color)) {
                    tintIcon.run()
                }
                views.setImageViewIcon(R.id.playPauseButton, icon2)
            } else {
                // Below API 26, fixed notification drawables are used and no tint is applied.
                views.setImageViewResource(R.id.playPauseButton, if (isRunning) R.drawable.ic_notification_pause else R.drawable.ic_notification_play)
            }
            return builder.build()
        }
        return null
    }

    /**
     * A placeholder used to satisfy startForeground when there is no entry to show or its
     * notification came back null. Both of those paths remove it again right away.
     */
    val syncNotification: Notification
        get() {
            Log2.info(TAG, "getSyncNotification() called")
            val builder = NotificationCompat.Builder(this, "running2")
                    .setSmallIcon(R.drawable.ic_stat_jiffy)
                    .setOnlyAlertOnce(true)
                    .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    .setContentTitle("synchronizing")
                    .setContentText("...")
                    .setUsesChronometer(false)
            return builder.build()
        }

    /**
     * Synchronized with pauseFor, so cancelling and replacing tickerJob never interleave. The loop
     * delays first and then rebuilds. It ends when the interval changes, no active entry remains,
     * or createCompatNotification returns null, for example for a stopped entry past the window.
     */
    @Synchronized
    fun startTickerThread(interval: Long) {
        val TAG = "timerJob"
        Log2.info(TAG, "startTickerThread() called with: interval = $interval")
        if (tickerJob != null) {
            tickerJob?.cancel()
        }
        // Set before the early return, so an older loop with a different interval exits at its
        // next check even if no new ticker starts.
        tickInterval = interval
        if (entryRepo.latestActive == null) {
            return
        }
        val now = System.currentTimeMillis()
        // refresh the running notification while this ticker is the current one
        tickerJob = launch {
            while (tickInterval == interval) {
                delay(interval)
                val entry = entryRepo.latestActive ?: break
                val updated = createCompatNotification(entry) ?: break
                // Uses the same id 133 as startForeground, so this replaces the foreground
                // notification in place.
                getSystemService(NotificationManager::class.java)!!.notify(133, updated)
            }
        }
        // The cause is null when the loop breaks normally and a CancellationException when the job
        // was cancelled.
        tickerJob?.invokeOnCompletion { cause -> Log2.debug(TAG, "ticker stopped: $cause") }
    }

    /**
     * Cancels the ticker only. tickInterval and the last posted notification stay as they are.
     */
    @Synchronized
    fun pauseFor(reason: String) {
        val TAG = "timerJob"
        Log2.info(TAG, "forced stop, $reason")
        if (tickerJob != null) {
            tickerJob?.cancel()
        }
    }

    /** The running notification's refresh interval in ms (the ticker's interval). */
    val updateFrequency: Long
        get() = tickInterval

    /** Stops the ticker, giving the reason in the log. */
    fun stopTimer(reason: String) = pauseFor(reason)

    /**
     * Same effect as stopTimer: only the ticker is cancelled.
     */
    fun forceStopTicker(reason: String) = pauseFor(reason)

    /** Restarts the 5 s ticker of the running notification. */
    fun startTicker() = startTickerThread(5000L)

    /** Shows the latest entry's notification at once and restarts the ticker while it runs. */
    fun refreshNotification() {
        val entry = entryRepo.latestActive ?: return
        createCompatNotification(entry)?.let { getSystemService(NotificationManager::class.java)!!.notify(133, it) }
        // Only a running entry restarts the ticker; a stopped entry's notification is posted once.
        if (entry.isRunning) startTickerThread(5000L)
    }

    /**
     * Returning null means the service cannot be bound; it is only started with intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // Registered for the service's whole lifetime; each registerReceiver needs the matching
        // unregisterReceiver in onDestroy.
        registerReceiver(screenReceiver, filter)
        Log2.info("ScreenWatcher", "registered")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(screenReceiver)
        if (tickerJob != null) {
            tickerJob?.cancel()
        }
        Log2.info("ScreenWatcher", "unregistered")
    }

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * The entry id arrives as the string extra "id" and is parsed with JUID.fromString.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log2.info(TAG, "onStartCommand() called with: intent = [$intent], flags = [$flags], startId = [$startId]")
        val entry = entryRepo.getEntry(JUID.fromString(intent.getStringExtra("id")))
        // The broadcast goes out only when the running state differs from the previous command,
        // not on every tick or restart.
        if (entry != null && entry.isRunning != wasRunning) {
            wasRunning = entry.isRunning
            sendBroadcast(localeQueryIntent)
        }
        Log2.info(TAG, "onStartCommand() $entry")
        // An entry with rowState 2 is treated the same as a missing entry.
        if (entry == null || entry.rowState == 2) {
            // The service goes foreground with the placeholder first. Removal and stopSelf then
            // happen in a launched coroutine, which runs only after onStartCommand has returned.
            startForeground(133, syncNotification)
            Log2.info(TAG, "startForeground_null")
            launch {
                ServiceCompat.stopForeground(this@RunningTimeService, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
            return Service.START_NOT_STICKY
        }

        val compatNotification = createCompatNotification(entry)
        if (compatNotification == null) {
            startForeground(133, syncNotification)
            pauseFor("running notification is null")
            launch {
                ServiceCompat.stopForeground(this@RunningTimeService, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
            return Service.START_NOT_STICKY
        } else {
            startForeground(133, compatNotification)
        }
        Log2.info(TAG, "startForeground")
        if (entry.isRunning) {
            Log2.info(TAG, "is Running")
            // Restarts the 5 s ticker, which also cancels any earlier one.
            startTickerThread(5000L)
            val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // job id of the notification remover
            jobScheduler.cancel(399925407)
            Log2.info(TAG, "removed the notification remover")
        } else {
            Log2.debug(TAG, "not Running")
            // A stopped entry needs no refreshing, so the ticker is cancelled before its final
            // notification is handled.
            pauseFor("value is null")
            val tmp = entry.stopTime!!
            val tmpInstant = tmp.instant
            // The paused notification is kept only if the stop lies within PAUSE_WINDOW and
            // "showingPausedNotification" is true; a missing preference counts as true.
            if (tmpInstant.toEpochMilli() > Clock.getMillis() - PAUSE_WINDOW && SettingsHelper.prefs!!.getBoolean("showingPausedNotification", true)) {
                // setup notification fader
                Log2.debug(TAG, "show pause notification")
                val now = Clock.getMillis()
                // Example: stopped 30 min ago gives 7 200 000 − 1 800 000 = 5 400 000 ms, so
                // removal is due in 90 min. max clamps any negative result to 0.
                val delay = max(0L, PAUSE_WINDOW - (now - tmpInstant.toEpochMilli())).toInt()
                Log2.info(TAG, "setup notification remover: " + delay + " for time: " + Tools.dateToString(now + delay))
                val myExtrasBundle = PersistableBundle()
                myExtrasBundle.putString("text", "startTime: $now")
                val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // The job is persisted so it survives a reboot. Its fixed id is the one cancelled
                // when an entry runs again. The deadline adds 10 min of slack to the delay.
                jobScheduler.schedule(JobInfo.Builder(399925407,
                        ComponentName(packageName, RemoveRunningNotificationService::class.java.name))
                        .setExtras(myExtrasBundle)
                        .setPersisted(true)
                        .setMinimumLatency(delay.toLong())
                        .setOverrideDeadline(TimeUnit.MINUTES.toMillis(10) + delay).build())
                // DETACH leaves the notification visible after the service stops; the scheduled
                // job handles removing it later.
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
            } else {
                Log2.debug(TAG, "don't show pause notification")
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            }
            stopSelf()
        }
        // If the process is killed, the system restarts the service and redelivers this intent, so
        // the same entry id is handled again.
        return Service.START_REDELIVER_INTENT
    }

    companion object {
        private const val TAG = "RunningTimeService"
        @JvmField
        val PAUSE_WINDOW = TimeUnit.HOURS.toMillis(2).toInt()
        /**
         * Must be assigned before onStartCommand, the ticker or refreshNotification run, or the
         * first access throws.
         */
        lateinit var entryRepo: TimeEntryRepository
        @JvmStatic
        val repository: TimeEntryRepository
            get() = entryRepo
        /**
         * The query broadcast sent when an entry's running state changes. It names
         * LocaleEditCondition in its activity extra.
         */
        @JvmField
        val localeQueryIntent = Intent("com.twofortyfouram.locale.intent.action.REQUEST_QUERY")
                .putExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY", LocaleEditCondition::class.java.name)
    }
}
