/*
 * List item holding a key, a label and mutable text, and it notifies listeners when the text is
 * replaced.
 */
package unnamed;

import app.event.Action;
import ui.item.BaseTimedItem;

public final class LabeledTextItem extends BaseTimedItem {
    public final String key;
    public final String label;
    public String text;

    public LabeledTextItem(String str, String str2, String str3, Action host) {
        super(host);
        this.key = str;
        this.label = str2;
        this.text = str3;
    }

    @Override
    public final long getStableId() {
        // The id comes from the key's hash, so two different keys can share an id.
        return this.key.hashCode();
    }

    public final void setText(String str) {
        this.text = str;
        notifyPropertyChanged(106);
    }
}
