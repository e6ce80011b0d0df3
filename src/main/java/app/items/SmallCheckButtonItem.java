package app.items;

import app.event.Action;

/**
 * A choice chip shown in the small layout.
 */
public final class SmallCheckButtonItem extends CheckButtonItem {
    public SmallCheckButtonItem(Action action, String label) {
        super(action, label);
    }
}
