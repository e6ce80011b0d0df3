/*
 * A keyed item with a position. The no-argument form uses a null key and position -1.
 */
package app.model;

import app.projects.KeyedItem;

public final class EmptyTextItem extends KeyedItem {
    public final int position;

    public EmptyTextItem() {
        this(null, -1);
    }

    public EmptyTextItem(final String s, final int position) {
        super(s);
        this.position = position;
    }
}
