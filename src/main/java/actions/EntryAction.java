package actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.data.query.TimeEntryRepository;
import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import app.ui2.ReceiverCallback;
import app.util.Clock;

import com.sybemex.jiffy.mediate.JUID;

/**
 * Notification button action: kind 4 stops the running entry named by EXTRA_ENTRY_ID, kind 5
 * starts a new entry now for the owner named by EXTRA_OWNER_ID.
 */
public final class EntryAction implements ReceiverCallback {
    public final int kind;

    public EntryAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
        TimeEntryRepository repository = AppContainer.getTimeEntryRepo();
        if (kind == 4) {
            RoomTimeEntry entry = repository.getEntry(JUID.fromString(intent.getStringExtra("com.sybemex.jiffy.EXTRA_ENTRY_ID")));
            if (entry != null && entry.isRunning()) {
                repository.saveEntry(entry.withStopMillis(Clock.now()));
            }
        } else {
            // Every field but the owner and synced takes its default: a new id, started now, no stop
            // or note, and not yet synced.
            repository.saveEntry(new RoomTimeEntry(null, 0, null, null, null,
                    JUID.fromString(intent.getStringExtra("com.sybemex.jiffy.EXTRA_OWNER_ID")), null, 0x27b));
        }
    }
}
