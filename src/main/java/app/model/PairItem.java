/*
 * A timed item with two ints and a DelegatingWrapper action.
 */
package app.model;

import app.ui2.DelegatingWrapper;
import ui.item.BaseTimedItem;

public final class PairItem extends BaseTimedItem {
    public final int first;
    public final int second;

    public PairItem(final int first, final int second, final DelegatingWrapper action) {
        super(action);
        this.first = first;
        this.second = second;
    }

    @Override
    public final long getStableId() {
        // For first 2 and second 5 the id is 67. The int product wraps on overflow before it
        // widens to long.
        return this.first * 31 + this.second;
    }
}
