/*
 * Turns a picked time and zone, delivered as a result bundle, into a new time entry for the given
 * project.
 */
package actions

import android.os.Bundle
import android.os.ResultReceiver
import app.model2.Project
import app.ui2.TimeEntryFactory
import java.util.TimeZone

class TimeZoneResultReceiver(val host: Project?) : ResultReceiver(null) {

    public override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        // read the selected time and zone
        val selectedTime = resultData.getLong("selectedTime")
        val selectedZone = resultData.getSerializable("selectedZone") as TimeZone
        // create the time entry
        val host = host
        // With no project, a null uuid is passed on to the factory.
        TimeEntryFactory.addTimeEntry(host?.uuid, selectedTime, selectedZone)
    }

}
