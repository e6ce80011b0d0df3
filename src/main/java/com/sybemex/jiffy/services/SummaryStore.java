package com.sybemex.jiffy.services;

import com.sybemex.jiffy.data.TimeEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide collection of time entries that QuickSummary was handed to sum up.
 */
public final class SummaryStore {
    private static final SummaryStore INSTANCE = new SummaryStore();

    private final List<TimeEntry> entries = new ArrayList<>();

    private SummaryStore() {
    }

    public static SummaryStore getInstance() {
        return INSTANCE;
    }

    /** Adds the entry once; an entry with the same id replaces the earlier one. */
    public synchronized void add(TimeEntry entry) {
        entries.remove(entry);
        entries.add(entry);
    }
}
