/*
 * A card item that holds child items, filled at construction from an array or a list, and whose
 * stable id comes from its name's hash.
 */
package app.projects;

import java.util.Collections;
import java.util.List;

import ui.item.BaseItem;

/**
 * A plain card around its children, known by its name.
 */
public final class ItemGroup extends KeyedItem {
    public ItemGroup(String name, BaseItem... children) {
        super(name);
        Collections.addAll(this.children, children);
    }

    public ItemGroup(String name, List<? extends BaseItem> children) {
        super(name);
        this.children.addAll(children);
    }

    public ItemGroup(BaseItem... children) {
        this(null, children);
    }

    @Override
    public long getStableId() {
        // All unnamed groups get -1, so they share one stable id.
        return name == null ? -1L : name.hashCode();
    }
}
