/*
 * Runs the recent-notes query for ownerId on a new plain thread, blocking that thread until the
 * coroutine finishes, then posts the result to the main looper so the consumer runs on the UI
 * thread; kind is stored but never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import app.data.query.FindRecentNotesKt;
import app.data.query.TimeEntryRepository;

import java.util.UUID;
import java.util.function.Consumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Loads the owner's recent notes off the main thread and hands the list to the callback on the
 * main thread.
 */
public final class NoteHistoryTask {
    /**
     * Passed to findRecentNotes as its limit.
     */
    public static final int LIMIT = 10;

    public final UUID ownerId;
    public final byte kind;

    public NoteHistoryTask(UUID ownerId, byte kind) {
        this.ownerId = ownerId;
        this.kind = kind;
    }

    public final void start(Consumer callback) {
        // Made on the calling thread but bound to the main looper, so the worker's post reaches
        // the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        TimeEntryRepository repository = ServiceLocator.getTimeEntryRepository();
        new Thread(() -> {
            Object notes = async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FindRecentNotesKt.findRecentNotes(repository, ownerId, LIMIT, (kotlin.coroutines.Continuation) continuation));
            main.post(() -> callback.accept(notes));
        }).start();
    }
}
