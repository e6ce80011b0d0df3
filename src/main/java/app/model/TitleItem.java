/*
 * A keyed item that adds nothing beyond its key.
 */
package app.model;

import app.projects.KeyedItem;

public final class TitleItem extends KeyedItem {
    public TitleItem(String key) {
        super(key);
    }
}
