/*
 * Decides whether to play the completion animation for today, and if so builds the per-color
 * durations that it needs. It compares a day number stored in preferences with today's, then loads
 * today's summary and stops if no work is expected or total work falls short. Otherwise it marks
 * today as shown, sums tracked time per timer over the trailing 24 hours, keys those sums by timer
 * color, and calls showCompleteAnimation on the main dispatcher.
 */
package app.animation

import android.content.Context
import api.client.SettingsHelper
import app.calendar2.RangeUnit
import app.calendar2.TimeRange
import app.di.AppContainer
import app.model3.RoomTimeEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import time.Clock

// Shows the complete animation at most once a day, once the expected work time has been reached
suspend fun DashboardViewModel.CompleteAnimationCheck(context: Context) {
   val today = SettingsHelper.toDateValue(Clock.now())
   // Stored day minus today is zero or more only when today (or a later day) is already recorded;
   // the default of 0 makes it negative, so it proceeds.
   if (SettingsHelper.preferences.getInt("lastShownCompleteAnimDay", 0) - today.dayNumber >= 0) {
      return
   }
   val summary = AppContainer.getTimeEntryViewModel().loadSummary(today, 1)
   val expectedWorkTime = summary.expectedWorkTime
   if (expectedWorkTime == 0L) {
      return
   }

   // For example, a total of 7h against 8h expected gives a negative difference and returns;
   // exactly 8h passes.
   if (summary.totalWorkTime - expectedWorkTime < 0L) {
      return
   }

   // The day is written before the entry query, so a later failure still counts as shown for
   // today.
   SettingsHelper.editor.putInt("lastShownCompleteAnimDay", today.dayNumber).apply()
   val timers = AppContainer.getSettingsViewModel()
   val entryRepo = AppContainer.getTimeEntryRepo()
   val start = Clock.getZonedDateTime().minusHours(24L)
   val end = Clock.getZonedDateTime()
   val entries = entryRepo.getEntriesInRange(TimeRange(RangeUnit.Custom, start, end))

   // Total tracked millis per timer over the last 24 hours
   val totals = entries.groupBy { it.timerId }.map { (timerId, timerEntries) ->
      timerId to timerEntries.map { RoomTimeEntry.getDuration(it).toMillis() }.reduce { sum, millis -> sum + millis }
   }

   // Timers sharing a color, or unknown timers that fall back to 0, collide in toMap, and the last
   // entry wins rather than summing.
   val durationsByColor = totals.map { (timerId, millis) ->
      (timers.getTimerById(timerId)?.color ?: 0) to millis.toInt()
   }.toMap()

   withContext(Dispatchers.Main) {
      showCompleteAnimation(durationsByColor, context)
   }
}
