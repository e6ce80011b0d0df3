/*
 * Loads the time entries around one entry's span. The query window runs from its start minus
 * WINDOW_MILLIS to stopTimeOr(now) plus WINDOW_MILLIS. The query runs blocking inside the
 * constructor. EntryFilter(1, this) then drops entries from the result, and count records how many
 * remain.
 */
package app.util2;

import android.content.Context;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.query.EntriesBetweenInstantsQuery;
import app.data.query.TimeEntryRepository;
import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import app.time.Clock;
import app.ui2.EntryFilter;

public final class EntryLoader {

    public final static int DEFAULT_VALUE;
    public final static long WINDOW_MILLIS;

    public final Context context;
    public final RoomTimeEntry range;
    public final boolean archived;
    public final List items;
    public final ArrayList entries;
    public final int count;

    static {
        DEFAULT_VALUE = 0;
        WINDOW_MILLIS = TimeUnit.HOURS.toMillis(8L);
    }

    public EntryLoader(final Context context, final RoomTimeEntry range, final boolean archived) {
        this.entries = new ArrayList();
        this.context = context;
        this.range = range;
        this.archived = archived;
        final ZonedDateTime now = Clock.getZonedDateTime();
        final TimeEntryRepository timeEntryRepo = AppContainer.getTimeEntryRepo();
        // Example: a span from 09:00 to 17:00 queries from 01:00 to 01:00 the next day with the
        // 8-hour window.
        final Instant minusMillis = range.startTime.instant.minusMillis(EntryLoader.WINDOW_MILLIS);
        final Instant plusMillis = range.stopTimeOr(now).instant.plusMillis(EntryLoader.WINDOW_MILLIS);
        this.items = new ArrayList(new EntriesBetweenInstantsQuery(timeEntryRepo, minusMillis, plusMillis).runBlocking());
        this.items.removeIf(new EntryFilter(1, this));
        this.count = this.items.size();
    }
}
