/*
 * List item carrying a key, a value and an enabled flag on top of a BaseTimedItem built from an
 * action.
 */
package unnamed;

import app.event.Action;
import ui.item.BaseTimedItem;

public final class KeyedRequest extends BaseTimedItem {
    public final String key;
    public final String value;
    public final boolean enabled;

    public KeyedRequest(String key, String value, boolean enabled, Action event) {
        super(event);
        // A null key is rejected here, since getStableId hashes it.
        key.getClass();
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final long getStableId() {
        // Equal keys give equal ids, and a negative hashCode stays negative as a long.
        return (long) key.hashCode();
    }
}
