package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import util.async.Callback;

/**
 * Loads the notes already written on an owner's entries off the main thread, each once, and hands
 * the list to a callback on the main thread.
 */
public final class AsyncLookup {
    public final UUID ownerId;

    public AsyncLookup(UUID ownerId, byte kind) {
        this.ownerId = ownerId;
    }

    public final void then(Callback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            LinkedHashSet<String> notes = new LinkedHashSet<>();
            for (Object entry : AppContainer.getTimeEntryRepo().getEntriesForOwner(ownerId)) {
                String note = ((RoomTimeEntry) entry).note;
                if (!TextUtils.isEmpty(note)) {
                    notes.add(note);
                }
            }
            mainHandler.post(() -> callback.accept(new ArrayList<>(notes)));
        });
    }
}
