package unnamed;

/**
 * What a timer row shows of one time entry: its owner's name (title) and parent names (subtitle),
 * the owner's colour, whether the entry is running, the time it has run and its note.
 */
public final class ColorState {
    public final Object entryId;
    public final Object projectId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int color;
    public final boolean active;
    public final RoundedDuration duration;
    public final String note;

    /** Nothing running: no entry, no texts, no colour. */
    public ColorState() {
        this(null, null, null, null, 0, false, null, null);
    }

    public ColorState(Object entryId, Object projectId, CharSequence title, CharSequence subtitle, int color,
                      boolean active, RoundedDuration duration, String note) {
        this.entryId = entryId;
        this.projectId = projectId;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.active = active;
        this.duration = duration;
        this.note = note;
    }
}
