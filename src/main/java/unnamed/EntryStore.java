package unnamed;

import java.util.Calendar;

/**
 * LedgerEntry store.
 */
public final class EntryStore {
    public final DayStartDao store;

    public EntryStore(DayStartDao store) {
        if (store == null) {
            throw new NullPointerException();
        }
        this.store = store;
    }

    public final void storeEntry(LedgerEntry entry) {
        final DayStartDao store = this.store;
        try {
            // If the transactional write throws, the entry is written directly instead.
            CoreUtils.runInTransaction(store.database, false, true, new DayStartWriteTask(store, entry, (byte) 1));
        } catch (Exception e) {
            // Write directly only when the entry is newer than the stored one.
            long modifiedAt = entry.modifiedAt;
            LedgerEntry stored = store.findByDate(entry.date);
            // A missing stored entry counts as 0, so any positive modifiedAt wins.
            if (modifiedAt > (stored != null ? stored.modifiedAt : 0L)) {
                store.insert(entry);
            }
        }
    }

    /**
     * If no entry exists for the date, one entry per day is inserted from the newest stored entry
     * up to now, and the lookup is repeated. A date still missing afterwards gets a new entry that
     * is not stored.
     */
    public final LedgerEntry findOrCreateEntry(CalendarDate title) {
        final DayStartDao store = this.store;
        LedgerEntry existing = store.findByDate(title);
        if (existing == null) {
            Calendar current = FeatureFlagFactory.now();
            CalendarUtils.normalize(current);
            LedgerEntry newestExisting = (LedgerEntry) CoreUtils.runInTransaction(
                    store.database, true, false, new DatabaseTask(store, (byte) 3));
            if (newestExisting == null) {
                Calendar start = FeatureFlagFactory.now();
                Calendar newStart = CalendarUtils.startOfDay(start);
                newestExisting = new LedgerEntry(newStart);
                store.insert(newestExisting);
            }
            // Day boundaries follow the newest entry's time zone.
            Calendar working = Calendar.getInstance(newestExisting.timeZone);
            working.setTimeInMillis(newestExisting.startMillis);
            while (working.before(current)) {
                Calendar start = CalendarUtils.startOfDay(working);
                CalendarDate newTitle = CalendarUtils.toDate(working);
                long newStart = start.getTimeInMillis();
                int newOffset = start.getTimeZone().getOffset(start.getTimeInMillis());
                String newTimezone = start.getTimeZone().getID();
                // Throws NullPointerException if the zone ID is null.
                newTimezone.getClass();
                store.insert(new LedgerEntry(newOffset, newStart, FeatureFlagFactory.nowMillis(), newTitle, newTimezone));
                working.add(Calendar.DATE, 1);
            }
            existing = store.findByDate(title);
            if (existing == null) {
                Calendar start = CalendarDate.toCalendar(title);
                existing = new LedgerEntry(start);
            }
        }
        return existing;
    }
}
