package com.sybemex.jiffy.data;

import com.sybemex.jiffy.helpers.Range;

import java.util.List;

/**
 * The oldest screens' data access: entries and per-day work-time overrides, handed on to
 * TimeDataStore and TimeOwnerRepository.
 */
public final class DataStore {
    private DataStore() {
    }

    /** The entries that overlap the range. */
    public static List<TimeData> getTimes(Range range) {
        return TimeDataStore.getTimes(range);
    }

    /** The days' own expected work times within the range. */
    public static List<OverrideWorkTime> getOverrideWorkTimes(Range range) {
        return TimeOwnerRepository.getOverrideWorkTimes(range);
    }

    public static void saveOverrideWorkTime(OverrideWorkTime workTime) {
        TimeDataStore.saveOverride(workTime);
    }

    /** The day takes its weekday's work time again. */
    public static void removeOverrideWorkTime(OverrideWorkTime workTime) {
        TimeDataStore.removeOverride(workTime);
    }
}
