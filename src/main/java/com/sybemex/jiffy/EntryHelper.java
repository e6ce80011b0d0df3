package com.sybemex.jiffy;

import android.content.Context;

import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.TimeEntry;

/**
 * Actions on a single time entry from the older screens.
 */
public final class EntryHelper {
    private EntryHelper() {
    }

    /** Ends a running entry now (stop() stores it) and tells the open screens. */
    public static void stopEntry(Context context, TimeEntry entry) {
        entry.stop();
        context.sendBroadcast(BroadcastActions.createDataChangedIntent());
    }
}
