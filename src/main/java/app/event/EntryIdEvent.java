/*
 * Action carrying one entry UUID in a public final field.
 */
package app.event;

import java.util.UUID;

public final class EntryIdEvent extends Action {
    public final UUID entryId;

    public EntryIdEvent(UUID entryId) {
        this.entryId = entryId;
    }
}
