package app.data.query;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The lookup of the oldest active time entry as a coroutine block, so Java callers can hand it to
 * runBlocking or launch. Its result is the entry, or null.
 */
public final class FindOldestActiveTimeEntry implements Function2<Object, Continuation<Object>, Object> {
    public final TimeEntryRepository repository;

    public FindOldestActiveTimeEntry(TimeEntryRepository repository, Continuation<Object> completion) {
        this.repository = repository;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return FindOldestActiveTimeEntryKt.findOldestActiveTimeEntry(repository, continuation);
    }
}
