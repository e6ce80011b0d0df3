/*
 * Action pairing a RoomTimeEntry with a note String, both kept in public final fields.
 */
package app.event;

import app.model3.RoomTimeEntry;

public final class EntryNoteEvent extends Action {
    public final RoomTimeEntry entry;
    public final String note;

    public EntryNoteEvent(RoomTimeEntry entry, String note) {
        this.entry = entry;
        this.note = note;
    }
}
