/*
 * Reads a chosen time and time zone from the result Bundle and adds a time entry for the callback
 * project's uuid, or for a null uuid when callback is null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.TimeZone;

public final class TimeZoneResultReceiver extends ResultReceiver {

      public final Project callback;

      public TimeZoneResultReceiver(Project callback) {
            super((Handler) null);
            this.callback = callback;
      }

      public final void onReceiveResult(int resultCode, Bundle resultData) {
            // A null bundle or a missing selectedZone throws NullPointerException; a missing
            // selectedTime reads as 0.
            resultData.getClass();
            long selectedTime = resultData.getLong("selectedTime");
            TimeZone tz = (TimeZone) resultData.getSerializable("selectedZone");
            tz.getClass();
            Project source = this.callback;
            app.ui2.TimeEntryFactory.addTimeEntry(source != null ? source.getUuid() : null, selectedTime, tz);
      }
}
