package app.items;

import app.event.Action;

import ui.item.BaseTimedItem;

/**
 * An onboarding button: its label, whether it is checked, and the action it stands for. Its
 * holder posts the item itself when tapped.
 */
public final class ActionButtonItem extends BaseTimedItem {
    public final String label;
    public boolean checked;

    public ActionButtonItem(String label, Action action) {
        super(action);
        this.label = label;
    }
}
