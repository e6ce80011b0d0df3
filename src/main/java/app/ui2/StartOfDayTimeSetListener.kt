/*
 * Handles the time picked for the start of the work day: it stores the hour and minute as a
 * TimeOfDay preference, shows the start time text on the settings item and reschedules the smart
 * reminder.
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

class StartOfDayTimeSetListener(private val settingsViewModel: TypedCacheKey, private val settingsWorkHoursActivity: SettingsWorkHoursActivity) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        AppContainer.getExport().setPreference(PreferenceName.StartOfDayTime, TimeOfDay(hourOfDay, minute))
        (settingsViewModel.pageState as SelectableItem).setValue(settingsWorkHoursActivity.startTimeText)
        SmartReminder.reschedule(settingsWorkHoursActivity.requireContext())
    }
}
