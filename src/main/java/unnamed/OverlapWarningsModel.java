package unnamed;

import android.content.Context;

import app.model2.Project;
import app.model3.RoomTimeEntry;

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
        return !split().isEmpty();
    }

    public boolean isShortened() {
        return !shortened().isEmpty();
    }

    public List split() {
        List split = new ArrayList();
        for (Object entry : warnings.startConflicts) {
            if (warnings.stopConflicts.contains(entry)) {
                split.add(entry);
            }
        }
        return split;
    }

    /** Entries whose start or stop, but not both, move. */
    public List shortened() {
        List moved = new ArrayList(warnings.startConflicts);
        moved.addAll(warnings.stopConflicts);
        moved.removeAll(split());
        return moved;
    }

    /** One line a warned entry, naming its project; entries whose project is not found add none. */
    public String lines(List entries, int text) {
        List<String> lines = new ArrayList<>();
        for (Object entry : entries) {
            Project project = ServiceLocator.projects().findById(((RoomTimeEntry) entry).ownerId);
            if (project != null && project.name != null) {
                lines.add(context.getString(text, project.name));
            }
        }
        return String.join("\n", lines);
    }
}
