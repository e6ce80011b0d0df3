/*
 * Handles a picked time for one of two lunch-pause settings, chosen by preferenceToShow. For the
 * duration, the hour and minute are stored as a count of minutes; for the start time, they are
 * stored as a TimeOfDay. Each branch then shows the new text on the settings item behind
 * viewModel, cast to a different type per branch, and reschedules the smart reminder.
 */
package app.ui2

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.di.AppContainer
import app.util2.TimeOfDay
import com.sybemex.jiffy.SettingsWorkHoursActivity
import app.model.SelectableItem
import com.sybemex.jiffy.data.entity.PreferenceName
import com.sybemex.jiffy.reminders.SmartReminder
import unnamed.ColumnListUtil

class WorkHoursTimeSetListener(private val viewModel: NavigationTarget, private val settingsWorkHoursActivity: SettingsWorkHoursActivity, private val preferenceToShow: Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        // 0 sets the lunch pause duration, anything else the lunch start time
        when (preferenceToShow) {
            0 -> {
                // For example, picking 1:30 stores 90 minutes.
                AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseDuration, hourOfDay * 60 + minute)
                // The stored value is read back, so the text that is shown matches what the
                // preference holds.
                val midWorkDayPauseDuration = AppContainer.getExport().midWorkDayPauseDuration
                val formattedTime: String = ColumnListUtil.formatMinutes(settingsWorkHoursActivity.requireContext(), midWorkDayPauseDuration)
                ((viewModel as ViewTypeKey).pageState as SelectableItem).setValue(formattedTime)
                SmartReminder.reschedule(settingsWorkHoursActivity.requireContext())
            }

            else -> {
                AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseTime, TimeOfDay(hourOfDay, minute))
                ((viewModel as ViewTypeKeyAlt).pageState as SelectableItem).setValue(settingsWorkHoursActivity.lunchTimeText)
                SmartReminder.reschedule(settingsWorkHoursActivity.requireContext())
            }
        }
    }
}
