/*
 * A timed header item with an icon resource, a key, an optional subtitle, extra text and icon
 * text, plus the action that ContentClickListener dispatches on click. Its stable id is the key's
 * hash, so the key must be non-null.
 */
package app.model;

import app.event.Action;
import ui.item.BaseTimedItem;

public final class IconHeaderItem extends BaseTimedItem {
    public final String extra;
    public final String iconText;
    public final int iconRes;
    public final String key;
    public String subtitle;

    // Bits 4 and 8 of defaults drop the subtitle and the extra text.
    public IconHeaderItem(final String key, final int iconRes, String subtitle, final String extra, final int defaults) {
        // The five-argument form never sets iconText or an action, so both are null.
        this(key, iconRes, (defaults & 4) != 0 ? null : subtitle, (defaults & 8) != 0 ? null : extra, null, null);
    }

    public IconHeaderItem(String key, int iconRes, String subtitle, String extra, String iconText, final Action action) {
        super(action);
        this.key = key;
        this.iconRes = iconRes;
        this.iconText = iconText;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    @Override
    public final long getStableId() {
        return this.key.hashCode();
    }
}
