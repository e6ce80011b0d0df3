/*
 * Holds either the time entries near a given entry or a freshly generated compact id. The Context
 * constructor reads the repository synchronously over the entry's span widened at both ends, drops
 * the entry itself and records the count in size. The other constructor supplies random UUIDs
 * through idSource and stores one id from newId in entries, with size set to -1.
 */
package unnamed;

import app.time.Clock;

import app.data.query.TimeEntryRepository;
import app.model3.RoomTimeEntry;
import android.content.Context;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class TimeEntryList {
    public Object items;
    public final Object idSource;
    public final Object source;
    public final boolean flag;
    public final Object entries;
    public int size;

    public TimeEntryList(Context context, RoomTimeEntry timeEntry, boolean flag) {
        this.items = new ArrayList();
        this.idSource = context;
        this.source = timeEntry;
        this.flag = flag;
        ZonedDateTime now = Clock.getZonedDateTime();
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        TimeEntryRepository entryStore = ServiceLocator.entryStore();
        // Widen the queried range by eight hours on each side
        Instant startTime = timeEntry.startTime.instant.minusMillis(28800000L);
        startTime.getClass();
        // A running entry has no stop time, so the current time is used; an entry from 10:00 to
        // 12:00 queries 02:00 to 20:00.
        Instant endTime = timeEntry.stopTimeOr(now).instant.plusMillis(28800000L);
        endTime.getClass();
        // Blocks the calling thread until the flow emits its first list.
        this.entries = (List) async.AsyncRunner.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> kotlinx.coroutines.flow.FlowKt.first(entryStore.daoRoom.entriesBetween(startTime, endTime), (kotlin.coroutines.Continuation) c));
        // The entry being edited is not a suggestion source.
        ((Collection<RoomTimeEntry>) this.entries).removeIf(other -> other.id.equals(timeEntry.id));
        this.size = ((List) this.entries).size();
    }

    public TimeEntryList(boolean flag, WidgetReminderHelper widgetReminderHelper) {
        this.flag = flag;
        this.source = widgetReminderHelper;
        // This must be assigned before the next line calls newId, which reads it.
        this.idSource = (ValueSupplier) UUID::randomUUID;
        this.entries = newId();
        this.size = -1;
    }

    public final String newId() {
        String str = ((UUID) ((ValueSupplier) this.idSource).get()).toString();
        str.getClass();
        // Removing the hyphens and lowercasing with the root locale gives 32 hex characters,
        // whatever the device locale.
        String compact = str.replace("-", "");
        Locale locale = Locale.ROOT;
        compact = compact.toLowerCase(locale);
        compact.getClass();
        return compact;
    }
}
