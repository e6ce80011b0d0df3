package unnamed;

import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Holds the time entries that screens hand to each other: a bundle carries only the entry's id,
 * and the receiver looks the entry up here.
 */
public final class TimeEntryStore {
    public static final LinkedHashMap<UUID, TimeEntry> entries = new LinkedHashMap<>();

    private TimeEntryStore() {
    }

    public static void put(TimeEntry entry) {
        entries.put(entry.id, entry);
    }
}
