package com.sybemex.jiffy.helpers;

import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.enums.ProjectSortOrder;
import com.sybemex.jiffy.prefs.AppSettings;

import java.util.Comparator;

/**
 * Orders owners as the project sort setting says: the most recently used first, or by name.
 */
public final class TimeOwnerComparators {
    private TimeOwnerComparators() {
    }

    public static Comparator<TimeOwner> create(TimeOwnerRepository repository) {
        if (AppSettings.getProjectSortOrder() == ProjectSortOrder.MostRecentUsed) {
            return (a, b) -> Long.compare(b.getLastUsed(), a.getLastUsed());
        }
        return (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.getName()),
                String.valueOf(b.getName()));
    }
}
