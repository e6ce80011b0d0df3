/*
 * Action carrying the UUID of one entry, fixed at construction.
 */
package app.ui2;

import app.event.Action;

import java.util.UUID;

public final class EntryIdEvent extends Action {

    public final UUID entryId;

    public EntryIdEvent(UUID entryId) {
        this.entryId = entryId;
    }
}
