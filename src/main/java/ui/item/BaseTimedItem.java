package ui.item;

import app.event.Action;

/**
 * An item that posts its action when tapped; the action may be null.
 */
public abstract class BaseTimedItem extends BaseItem {
    public final Action action;

    protected BaseTimedItem(Action action) {
        this.action = action;
    }
}
