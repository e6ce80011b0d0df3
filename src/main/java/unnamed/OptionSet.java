/*
 * Named keyed item that stores an int of flags and adds the given items, in order, to its
 * inherited children collection.
 */
package unnamed;

import app.projects.KeyedItem;

import java.util.Collections;

import ui.item.BaseItem;

public final class OptionSet extends KeyedItem {
    public final int flags;

    public OptionSet(String name, int n, BaseItem ... items) {
        super(name);
        this.flags = n;
        Collections.addAll(this.children, items);
    }
}
