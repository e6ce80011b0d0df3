package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlap warnings as the edit screen shows them: one line each for deleted, shortened and
 * split entries.
 */
public final class OverlapWarningsModel {
    public final Context context;
    public final OverlapWarnings warnings;

    public OverlapWarningsModel(Context context, OverlapWarnings warnings) {
        this.context = context;
        this.warnings = warnings;
    }

    public boolean isDeleted() {
        return !warnings.overlapping.isEmpty();
    }

    /** An entry whose start and stop both move is split in two. */
    public boolean isSplit() {
        for (Object entry : warnings.startConflicts) {
            if (warnings.stopConflicts.contains(entry)) {
                return true;
            }
        }
        return false;
    }

    public boolean isShortened() {
        List moved = new ArrayList(warnings.startConflicts);
        moved.addAll(warnings.stopConflicts);
        for (Object entry : moved) {
            if (!(warnings.startConflicts.contains(entry) && warnings.stopConflicts.contains(entry))) {
                return true;
            }
        }
        return false;
    }
}
