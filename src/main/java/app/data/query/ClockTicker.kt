/*
 * Runs an endless loop that wakes at each whole second and publishes the system-zone time into
 * ClockFlows: every second to secondsFlow, and on whole minutes, hours and midnight to the minute,
 * hour and day flows. It ends only when its coroutine is cancelled.
 */
package app.data.query

import java.time.Instant
import java.time.ZoneId

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.delay

import app.jiffy.util.beginningOfDay
import app.jiffy.util.plusDayOffset

import app.util2.DayOffset

object ClockTicker {

    suspend fun tick() {
        var previousTime = System.currentTimeMillis() / 1000
        delay(timeMillis = waitUntilNextSecond())
        while (true) {
            val currentTime = System.currentTimeMillis() / 1000
            // Every second since the last pass is published, so a late wake-up still reaches
            // minute and hour boundaries; the range is empty if no second has passed.
            for (time in previousTime + 1..currentTime) {
                val timestamp: ZonedDateTime = Instant.ofEpochMilli(time * 1000).atZone(ZoneId.systemDefault())
                ClockFlows.secondsFlow.value = timestamp.truncatedTo(ChronoUnit.SECONDS)
                if (timestamp.second == 0) {
                    ClockFlows.minutesFlow.value = timestamp.truncatedTo(ChronoUnit.MINUTES)
                    if (timestamp.minute == 0) {
                        ClockFlows.hoursFlow.value = timestamp.truncatedTo(ChronoUnit.HOURS)
                        if (timestamp.second == 0 && timestamp.minute == 0 && timestamp.hour == 0)
                            ClockFlows.dateFlow.value = timestamp.plusDayOffset(DayOffset.ZERO)
                        if (timestamp.second == 0 && timestamp.minute == 0 && timestamp.hour == 0)
                            ClockFlows.localDateFlow.value = timestamp.beginningOfDay
                    }
                }
            }
            previousTime = currentTime
            delay(timeMillis = waitUntilNextSecond())
        }
    }

    private fun waitUntilNextSecond(): Long {
        val interval = 1000
        // Milliseconds to the next whole second, e.g. 655 at 12,345 ms; on an exact boundary it
        // waits a full 1000 rather than 0.
        val wait = interval - System.currentTimeMillis() % interval
        return if (wait == 0L) interval.toLong() else wait
    }

}
