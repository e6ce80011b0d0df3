/*
 * A keyed item whose maxSize is a dimension resource id. DimensionViewHolder fills size with that
 * dimension in pixels.
 */
package app.model;

import app.projects.KeyedItem;

public final class SizedItem extends KeyedItem {
    public final int maxSize;
    public int size;

    public SizedItem(final String s, final int maxSize) {
        super(s);
        this.maxSize = maxSize;
    }
}
