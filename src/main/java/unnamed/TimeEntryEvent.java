package unnamed;

import android.os.ResultReceiver;

import java.util.Calendar;

public final class TimeEntryEvent extends CalendarEventBase
{
    public TimeEntryEvent(long eventId, Calendar start, boolean allDay, Project owner, TimeEntry entry, boolean deleting, ResultReceiver resultReceiver)
    {
        super(eventId, start, allDay, owner, entry, deleting, resultReceiver);
    }
}
