/*
 * Final subclass of StartTimerArgs that passes all seven values unchanged to the parent
 * constructor and adds no state or behaviour; bundling and validation come from StartTimerArgs.
 */
package app.args;

import android.os.ResultReceiver;

import app.model2.Project;
import app.model3.RoomTimeEntry;

import java.util.Calendar;

public final class StartTimerRequest extends StartTimerArgs {

    public StartTimerRequest(
            final long maxTime,
            final Calendar time,
            final boolean startTimer,
            final Project timeOwner,
            final RoomTimeEntry timeEntry,
            final boolean runningAllowed,
            final ResultReceiver receiver) {
        super(maxTime, time, startTimer, timeOwner, timeEntry, runningAllowed, receiver);
    }

}
