/*
 * Pairs a UUID built from two longs with a time id that can be bumped later, with renumbered
 * recording that it was.
 */
package app.ui2;

import java.util.UUID;

public final class TimeEntryKey {

    public final UUID uuid;

    public long timeId;
    public boolean renumbered;

    public TimeEntryKey(long mostSigBits, long leastSigBits, long timeId) {
        this.uuid = new UUID(mostSigBits, leastSigBits);
        this.timeId = timeId;
        this.renumbered = false;
    }
}
