package app.ui2;

import java.util.UUID;

/**
 * A row's uuid and lastChanged stamp; changed marks a stamp that was moved to keep stamps unique.
 */
public final class LastChangedEntry {
    public final UUID uuid;
    public long lastChanged;
    public boolean changed;

    public LastChangedEntry(long uuidM, long uuidL, long lastChanged) {
        this.uuid = new UUID(uuidM, uuidL);
        this.lastChanged = lastChanged;
    }
}
