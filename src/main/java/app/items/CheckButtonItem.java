package app.items;

import app.event.Action;

import ui.item.BaseTimedItem;

/**
 * An onboarding choice chip: its label and whether it is checked.
 */
public class CheckButtonItem extends BaseTimedItem {
    public final String label;
    public boolean checked;
    /** What the chip stands for in its list, such as a week day's index. */
    public Object tag;

    public CheckButtonItem(Action action, String label) {
        super(action);
        this.label = label;
    }

    /** An unchecked chip with no action that stands for tag, such as a week day's index. */
    public static CheckButtonItem create(String label, Object tag) {
        CheckButtonItem item = new CheckButtonItem(null, label);
        item.tag = tag;
        return item;
    }

    /** Property 19 is the checked state. */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(19);
    }
}
