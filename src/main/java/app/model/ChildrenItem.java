package app.model;

import app.projects.KeyedItem;
import java.util.ArrayList;
import java.util.Collections;
import ui.item.BaseItem;
import support.Preconditions;

public final class ChildrenItem extends KeyedItem {
    public ChildrenItem(final String s, final BaseItem... children) {
        super(s);
        Preconditions.checkParameter(children, "children");
        final ArrayList childList = this.children;
        Preconditions.checkValue(childList, "getChildren()");
        // Children are appended to the list in the order they were given.
        Collections.addAll(childList, children);
    }
}
