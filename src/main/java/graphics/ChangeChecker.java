package graphics;

import app.model2.TimedItem;
import app.model2.TimedListener;

/**
 * Merges one item into its store: an item with no stored row for its day and priority is added,
 * one newer than the stored row replaces it, and an older or equally old one is dropped.
 */
public final class ChangeChecker {
    private ChangeChecker() {
    }

    /** Returns whether the store was written. */
    public static boolean isChanged(TimedItem item, TimedListener store) {
        TimedItem stored = store.create(item.getSource(), item.getPriority());
        if (stored == null) {
            store.onAdded(item);
            return true;
        }
        if (item.getMillis() > stored.getMillis()) {
            store.onRemoved(item);
            return true;
        }
        return false;
    }
}
