package app.projects;

import ui.item.BaseItem;

/**
 * A text value shown on one line (a time in the summary's timeline).
 */
public final class NamedValue extends BaseItem {
    public String value;

    public NamedValue() {
    }

    public NamedValue(String value) {
        this.value = value;
    }
}
