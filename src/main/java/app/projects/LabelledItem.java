package app.projects;

import ui.item.BaseItem;

/**
 * A title with an optional hint below it.
 */
public final class LabelledItem extends BaseItem {
    public final String label;
    public String hint;

    public LabelledItem(String label) {
        this.label = label;
    }
}
