package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What saving an edited entry does to the entries it overlaps: entries it covers fully
 * (overlapping, deleted), entries whose start or stop it moves (startConflicts, stopConflicts; an
 * entry in both is split), and whether one of them is locked (blocking).
 */
public final class OverlapWarnings {
    public final List overlapping;
    public final List startConflicts;
    public final List stopConflicts;
    public final boolean blocking;

    public OverlapWarnings(List overlapping, List startConflicts, List stopConflicts, boolean blocking) {
        this.overlapping = overlapping;
        this.startConflicts = startConflicts;
        this.stopConflicts = stopConflicts;
        this.blocking = blocking;
    }

    public OverlapWarnings() {
        this(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), false);
    }
}
