package app.projects;

import ui.item.BaseItem;

/**
 * An icon with a label, and the id of what it stands for.
 */
public final class IconItem extends BaseItem {
    public final int icon;
    public final CharSequence label;
    public final long id;

    public IconItem(int icon, CharSequence label, long id) {
        this.icon = icon;
        this.label = label;
        this.id = id;
    }

    @Override
    public long getStableId() {
        return id;
    }
}
