/*
 * Runs forever, waking just after each wall-clock second boundary and publishing truncated
 * ZonedDateTime values to the seconds, minutes, hours and day emitters in TimeEmitters. runCount
 * holds the last second published. When a delay oversleeps, the inner loop replays each missed
 * second in order, so no boundary is skipped.
 */
package unnamed

import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

object TimeBroadcastTicker {
    suspend operator fun invoke(scope: CoroutineScope) {
        var runCount = System.currentTimeMillis() / 1000
        // This waits until the next whole second. At 12_345_678 ms the remainder is 678, so it
        // sleeps 322 ms, and a zero remainder gets a full second.
        val waitMs: Long = 1000 - (System.currentTimeMillis() % 1000)
        DelayUtils.delay(if (waitMs == 0L) 1000L else waitMs)
        while (true) {

            val after = System.currentTimeMillis() / 1000

            // Catch up on every second elapsed since the last pass
            while (runCount + 1 <= after) {
                // For example, runCount 100 and after 102 publishes seconds 101 and 102, leaving
                // runCount at 102.
                val dateTime = Instant.ofEpochMilli((runCount + 1) * 1000)
                    .atZone(ZoneId.systemDefault())


                TimeEmitters.seconds.updateState(
                    null,
                    dateTime.truncatedTo(ChronoUnit.SECONDS)
                )

                // On minute change, publish value
                if (dateTime.second == 0) {
                    TimeEmitters.minutes.updateState(
                        null,
                        dateTime.truncatedTo(ChronoUnit.MINUTES)
                    )

                    if (dateTime.minute == 0) {
                        TimeEmitters.hours.updateState(
                            null,
                            dateTime.truncatedTo(ChronoUnit.HOURS)
                        )
                        // Inside this branch the second and minute are already 0, so only the hour
                        // check decides. The days emitter with the DEFAULT zone context gets
                        // midnight only, while contextDays below updates at the start of every
                        // hour.
                        if (dateTime.second == 0 && dateTime.minute == 0 && dateTime.hour == 0) {
                            TimeEmitters.days.updateState(
                                null,
                                BaseTimeTreeView.startOfDay(
                                    dateTime,
                                    ZoneContext.DEFAULT
                                )
                            )
                        }

                        TimeEmitters.contextDays.updateState(
                            null,
                            BaseTimeTreeView.startOfDay(
                                dateTime,
                                TimeEmitters.currentZoneContext()
                            )
                        )
                    }
                }

                runCount++
            }

            val waitMs3: Long = 1000 - (System.currentTimeMillis() % 1000)
            DelayUtils.delay(if (waitMs3 == 0L) 1000L else waitMs3)
        }
    }
}
