/*
 * Runs the ticking loop of RunningTimeService. On each pass it broadcasts an update action to the
 * sum widget and the project-list widget, and redraws or cancels notification 133 for the latest
 * active entry. It then reads the latest active entry again: a running entry waits updateInterval
 * before the next tick, otherwise stopTimer is called.
 */
package app.ui2

import android.content.Intent
import app.model3.RoomTimeEntry
import androidx.core.app.NotificationManagerCompat
import app.util.Log2
import com.sybemex.jiffy.RunningTimeService
import com.sybemex.jiffy.widget.JiffyProjectListWidgetProvider
import com.sybemex.jiffy.widget.JiffySumWidgetProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

suspend fun RunningTimeService.timerTickCoroutine(updateInterval: Long) {
    Log2.info("timerJob", "Started")
    // With no Job in the context, null != false is true, so the loop keeps going; it ends only
    // when the job is no longer active.
    while (coroutineContext[Job]?.isActive != false) {
        Log2.info("timerJob", "Send tick")

        Log2.info("Ticker", "Sending tick")
        val sumIntent = Intent(this, JiffySumWidgetProvider::class.java)
        sumIntent.action = "com.sybemex.intent.jiffy.EntityTimeUpdate"
        // The extra carries the service's updateFrequency, not the updateInterval parameter.
        sumIntent.putExtra("com.sybemex.jiffy.EXTRA_ENTITY_TIME_UPDATE_FREQUENCY", updateFrequency)
        sendBroadcast(sumIntent)
        val listIntent = Intent(this, JiffyProjectListWidgetProvider::class.java)
        listIntent.action = "com.sybemex.intent.jiffy.EntityTimeUpdate"
        listIntent.putExtra("com.sybemex.jiffy.EXTRA_ENTITY_TIME_UPDATE_FREQUENCY", updateFrequency)
        sendBroadcast(listIntent)

        val current = RunningTimeService.Companion.entryRepo.getLatestActive()
        Log2.info("RunningTimeService", "updateNotification() called $current")
        if (current != null) {
            val notification = createCompatNotification(current)
            Log2.info("RunningTimeService", "running notification : $notification")
            if (notification == null) {
                // The same id 133 is used for notify and for cancel, so each tick replaces or
                // removes one notification.
                NotificationManagerCompat.from(this).cancel(133)
            } else {
                NotificationManagerCompat.from(this).notify(133, notification)
            }
            RoomTimeEntry.durationNow(current).toMillis()
        }

        // The entry is fetched again, so whether the loop keeps going depends on state read after
        // the notification update.
        val entry = RunningTimeService.Companion.entryRepo.getLatestActive()
        if (entry != null && entry.isRunning()) {
            delay(updateInterval)
        } else {
            if (entry == null) {
                Log2.info("timerJob", "Stopping because forceGetLastEntry returned null")
            } else {
                Log2.info("timerJob", "Stopping because $entry is not running")
            }
            // This branch has no delay, so the loop goes straight back to its isActive check.
            stopTimer("from within")
        }
    }
}
