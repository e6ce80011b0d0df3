/*
 * Entry model built from a Project: it captures the project's name and color-derived type index
 * plus an action callback at construction, starts enabled, and takes its stable id from a hash of
 * the project's UUID.
 */
package unnamed;

import app.event.Action;
import com.sybemex.jiffy.mediate.JUID;

public final class EntryItemModel extends EntryBase {
    public final int typeId;       // Type Index (from resolveColor)
    public final Action listener; // Callback
    public final String key;       // Entry name
    public final Project entry;   // Data Object
    public boolean enabled;

    static {
        // Forces initialisation of the shared config
        app.util.LogHolder config = app.util.Log2.holder;
    }

    public EntryItemModel(Project withEntry, Action forListener) {
        this.entry = withEntry;
        this.enabled = true;
        this.typeId = withEntry.resolveColor();
        this.key = withEntry.name;
        this.listener = forListener;
    }

    @Override
    public long getStableId() {
        return JUID.longHash(entry.getUuid());
    }
}
