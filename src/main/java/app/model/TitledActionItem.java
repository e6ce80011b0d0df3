/*
 * A timed item with a required key, a title, an enabled flag and an action that
 * ItemSelectClickListener dispatches. The key's hash is its stable id.
 */
package app.model;

import app.event.Action;
import support.Preconditions;
import ui.item.BaseTimedItem;

public final class TitledActionItem extends BaseTimedItem {
    public final boolean enabled;
    public final String key;
    public final String title;

    public TitledActionItem(String key, String title, final boolean enabled, final Action action) {
        super(action);
        Preconditions.checkParameter(key, "id");
        this.key = key;
        this.title = title;
        this.enabled = enabled;
    }

    @Override
    public final long getStableId() {
        return this.key.hashCode();
    }
}
