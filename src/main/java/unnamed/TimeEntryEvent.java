/*
 * Subclass of StartTimerArgs that adds no state or behaviour and forwards all seven constructor
 * arguments, from event id to result receiver, unchanged.
 */
package unnamed;

import android.os.ResultReceiver;

import app.args.StartTimerArgs;
import app.model2.Project;
import app.model3.RoomTimeEntry;

import java.util.Calendar;

public final class TimeEntryEvent extends StartTimerArgs
{
    public TimeEntryEvent(long eventId, Calendar start, boolean allDay, Project owner, RoomTimeEntry entry, boolean deleting, ResultReceiver resultReceiver)
    {
        super(eventId, start, allDay, owner, entry, deleting, resultReceiver);
    }
}
