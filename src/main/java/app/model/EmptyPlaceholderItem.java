/*
 * A keyed item holding placeholder text, where every instance uses the key "empty".
 */
package app.model;

import app.projects.KeyedItem;

public final class EmptyPlaceholderItem extends KeyedItem {
    public final CharSequence text;

    public EmptyPlaceholderItem(String string) {
        super("empty");
        this.text = string;
    }
}
