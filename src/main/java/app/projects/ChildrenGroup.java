package app.projects;

import java.util.Collections;

import ui.item.BaseItem;

/**
 * A highlighted card around its children; depth is the highlight colour.
 */
public final class ChildrenGroup extends KeyedItem {
    public final int depth;

    public ChildrenGroup(String name, int depth, BaseItem... children) {
        super(name);
        this.depth = depth;
        Collections.addAll(this.children, children);
    }

    @Override
    public long getStableId() {
        return name.hashCode();
    }
}
