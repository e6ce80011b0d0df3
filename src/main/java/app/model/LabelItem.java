package app.model;

import ui.item.BaseItem;

public final class LabelItem extends BaseItem {
    public final String hint;
    public final String label;
    public final int order;
    public final boolean visible;
    /** The colour of the row's rounded background (DurationRowBinding); the order argument. */
    public final int color;

    /**
     * All four fields are final, so a changed label needs a new item.
     */
    public LabelItem(int order, String label, String hint, boolean visible) {
        this.label = label;
        this.hint = hint;
        this.order = order;
        this.visible = visible;
        this.color = order;
    }
}
