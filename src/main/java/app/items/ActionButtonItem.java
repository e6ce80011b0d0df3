package app.items;

import app.analytics.SelectionEvent;
import app.event.Action;

import com.sybemex.jiffy.onboarding.SelectedFlow;

import ui.item.BaseTimedItem;

/**
 * An onboarding button: its label, whether it is checked, and the action it stands for. Its
 * holder posts the item itself when tapped.
 */
public final class ActionButtonItem extends BaseTimedItem {
    public final String label;
    public boolean checked;
    /** The flow that choosing this button selects, and the event that its tap posts. */
    public SelectedFlow value;
    public SelectionEvent selection;

    public ActionButtonItem(String label, Action action) {
        super(action);
        this.label = label;
    }

    public ActionButtonItem(String label, SelectedFlow value, SelectionEvent selection) {
        this(label, selection);
        this.value = value;
        this.selection = selection;
    }

    /** Bound views redraw the new state. */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        notifyChange();
    }
}
