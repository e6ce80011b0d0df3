/*
 * Pairs a UUID built from its two 64-bit halves with a last-sync time and a dirty flag that starts
 * false.
 */
package unnamed;

import java.util.UUID;

public final class IdentifiedRecord {

    public boolean dirty;
    public long lastSyncTime;
    public final UUID uuid;

    public IdentifiedRecord(long mostSigBits, long leastSigBits, long lastSyncTime) {
        uuid = new UUID(mostSigBits, leastSigBits);
        this.lastSyncTime = lastSyncTime;
        dirty = false;
    }
}
