package refs;

import app.model2.ElapsedTime;

import java.util.UUID;

/**
 * Snapshot of the time entry that a badge or draft points at, as the running card shows it: the
 * entry and its owner, the owner's name and parent names, colour, running flag, elapsed time and
 * note. An empty one has no id.
 */
public final class TargetRef {
    public UUID id;
    public UUID ownerId;
    public String title;
    public String subtitle;
    public int color;
    public boolean running;
    public ElapsedTime duration;
    public String note;

    public TargetRef() {
    }

    public TargetRef(UUID id, UUID ownerId, String title, String subtitle, int color, boolean running, ElapsedTime duration, String note) {
        this.id = id;
        this.ownerId = ownerId;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.running = running;
        this.duration = duration;
        this.note = note;
    }
}
