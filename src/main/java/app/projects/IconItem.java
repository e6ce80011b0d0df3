package app.projects;

import ui.item.BaseItem;

/**
 * An icon with a label, and the id of what it stands for.
 */
public final class IconItem extends BaseItem {
    public int icon;
    public CharSequence label;
    public long id;
}
