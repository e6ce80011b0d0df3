/*
 * Base for timed list items that pass a null action upward.
 */
package app.model;

import ui.item.BaseTimedItem;

public abstract class ActionlessItem extends BaseTimedItem {
    protected ActionlessItem() {
        super(null);
    }
}
