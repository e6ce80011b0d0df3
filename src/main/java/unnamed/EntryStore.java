/*
 * Persists per-day start records through a DAO and fills in missing days so that a lookup by day
 * id finds one. storeEntry tries a transactional insert and falls back to a timestamp check if it
 * throws. findOrCreateEntry seeds a record for today when the table is empty, then inserts one
 * record per day from the newest stored start up to now before looking up again.
 */
package unnamed;

import app.model2.DayId;

import app.data.adjustment.DayStartDao;
import app.model3.DayStart;

import java.util.Calendar;

/**
 * DayStart store.
 */
public final class EntryStore {
    public final DayStartDao store;

    public EntryStore(DayStartDao store) {
        if (store == null) {
            throw new NullPointerException();
        }
        this.store = store;
    }

    public final void storeEntry(DayStart entry) {
        final DayStartDao store = this.store;
        try {
            store.database.runInTransaction(() -> store.insertOrAbortAdapter.insert(entry));
        } catch (Exception e) {
            // Write directly only when the entry is newer than the stored one.
            long modifiedAt = entry.lastChanged;
            DayStart stored = store.findByDayId(entry.dayId);
            // The fallback writes only a strictly newer entry: lastChanged 500 beats a stored 300,
            // equal stamps do not, and with no stored row the bar is 0.
            if (modifiedAt > (stored != null ? stored.lastChanged : 0L)) {
                store.insert(entry);
            }
        }
    }

    public final DayStart findOrCreateEntry(DayId title) {
        final DayStartDao store = this.store;
        DayStart existing = store.findByDayId(title);
        if (existing == null) {
            Calendar current = CalendarFactory.now();
            CalendarUtils.normalize(current);
            DayStart newestExisting = store.findLast();
            if (newestExisting == null) {
                Calendar start = CalendarFactory.now();
                Calendar newStart = CalendarUtils.startOfDay(start);
                newestExisting = new DayStart(newStart);
                store.insert(newestExisting);
            }
            Calendar working = Calendar.getInstance(newestExisting.timeZone);
            working.setTimeInMillis(newestExisting.startOfDay);
            // Steps one calendar day at a time from the newest stored start, inserting a record
            // for each day that begins before now, the starting day included.
            while (working.before(current)) {
                Calendar start = CalendarUtils.startOfDay(working);
                DayId newTitle = new DayId(working);
                long newStart = start.getTimeInMillis();
                int newOffset = start.getTimeZone().getOffset(start.getTimeInMillis());
                String newTimezone = start.getTimeZone().getID();
                newTimezone.getClass();
                store.insert(new DayStart(newOffset, newStart, CalendarFactory.nowMillis(), newTitle, newTimezone));
                working.add(Calendar.DATE, 1);
            }
            existing = store.findByDayId(title);
            // A day beyond the filled range still gets a record, built in the default time zone
            // and not inserted.
            if (existing == null) {
                Calendar start = title.toCalendar(java.util.TimeZone.getDefault());
                existing = new DayStart(start);
            }
        }
        return existing;
    }
}
