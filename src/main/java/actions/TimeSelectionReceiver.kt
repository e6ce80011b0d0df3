package actions

import android.os.Bundle
import android.os.ResultReceiver
import android.widget.Toast
import app.di.AppContainer
import app.model3.RoomTimeEntry
import app.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

/**
 * The null Handler makes results arrive on the thread that sends them.
 */
class TimeSelectionReceiver(val owner: DelegateRegistry,
                            val converter: RoomTimeEntry) : ResultReceiver(null) {

    public override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        // read the selected time and zone
        val selectedTime = resultData.getLong("selectedTime")
        // The cast throws if "selectedZone" is missing or is not a TimeZone.
        val selectedZone = resultData.getSerializable("selectedZone") as TimeZone
        // if the time is in the future, do not make entry - keep the timer running
        val currentTime = Clock.newCalendar()
        // Setting timeInMillis fixes the instant, so the zone does not change which moment is
        // compared.
        val cal = Calendar.getInstance(selectedZone)
        cal.timeInMillis = selectedTime
        if (cal.after(currentTime)) {
            Toast.makeText(owner.context, "Time was in the future, continue running",
                    Toast.LENGTH_LONG).show()
            return
        }
        // create the entry in the database
        val s = selectedTime
        // ZoneId.of throws DateTimeException for a zone id it cannot resolve.
        val stopped = converter.withStopTime(Instant.ofEpochMilli(s),
                ZoneId.of(selectedZone.id))

        // This is reached only when the selected time is not after now.
        AppContainer.timeEntryRepo.saveEntry(stopped)
    }

}
