/*
 * A timed row with a key, a label and a changeable value. ChildClickListener hands it to
 * NavigationTarget actions as their pageState.
 */
package app.model;

import app.event.Action;
import ui.item.BaseTimedItem;

public final class SelectableItem extends BaseTimedItem {
    public final String key;
    public final String label;
    public String value;

    public SelectableItem(final String key, final String label, final String value, final Action action) {
        super(action);
        this.key = key;
        this.label = label;
        this.value = value;
    }

    @Override
    public final long getStableId() {
        return this.key.hashCode();
    }

    /**
     * Change value through this method so observers of property 106 refresh, because writing the
     * field directly notifies nothing.
     */
    public final void setValue(final String value) {
        this.value = value;
        this.notifyPropertyChanged(106);
    }
}
