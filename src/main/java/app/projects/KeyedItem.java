package app.projects;

import ui.item.BaseItem;

/**
 * An item known by its key, which the screens also compare as its name.
 */
public abstract class KeyedItem extends BaseItem {
    public final String name;

    protected KeyedItem(String name) {
        this.name = name;
    }
}
