/*
 * Saves one time entry through TimeOwnerRepository as a Runnable. It can mark the entry changed
 * before the save, and it can broadcast a data-changed intent after it.
 */
package com.sybemex.jiffy.helpers.tasks;

import android.content.Context;

import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwnerRepository;

/**
 * Stores a time entry. markChanged stamps it as changed first; notify tells the open screens and
 * widgets afterwards.
 */
public class SaveEntryTask implements Runnable {
    private final Context context;
    private final TimeEntry entry;
    private final boolean markChanged;
    private final boolean notify;

    public SaveEntryTask(Context context, TimeEntry entry, boolean markChanged, boolean notify) {
        // Only the application context is kept, so the task holds no reference to an activity. A
        // null context stays null, and then the broadcast is skipped.
        this.context = context == null ? null : context.getApplicationContext();
        this.entry = entry;
        this.markChanged = markChanged;
        this.notify = notify;
    }

    @Override
    public void run() {
        // Marking comes before the save so that the stored entry carries the change mark.
        if (markChanged) {
            entry.markChanged();
        }
        TimeOwnerRepository.save(entry);
        // Both notify and a non-null context are needed for the broadcast.
        if (notify && context != null) {
            context.sendBroadcast(BroadcastActions.createDataChangedIntent());
        }
    }
}
