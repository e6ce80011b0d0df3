/*
 * Action grouping several actions, passed as varargs, into a raw List.
 */
package app.event;

import java.util.List;

public final class BatchEvent extends Action {
    public final List events;

    public BatchEvent(Action... events) {
        this.events = kotlin.collections.ArraysKt.toList(events);
    }
}
