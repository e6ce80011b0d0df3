package app.model;

import app.projects.KeyedItem;
import app.tree.ChildItem;
import java.util.ArrayList;
import support.ArrayUtils;
import support.Preconditions;

public final class ChildrenItem extends KeyedItem {
    public ChildrenItem(final String s, final ChildItem... children) {
        super(s);
        Preconditions.checkParameter(children, "children");
        final ArrayList childList = this.node.children;
        Preconditions.checkValue(childList, "getChildren()");
        // Children are appended to the node's list in the order they were given.
        ArrayUtils.addAll(childList, children);
    }
}
