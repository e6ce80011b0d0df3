package app.projects;

import ui.item.BaseItem;

/**
 * A row with a title and a subtitle.
 */
public final class TitledItem extends BaseItem {
    public final String title;
    public final String subtitle;
    /** The duration in milliseconds that the duration row (app.binding.ItemDurationBinding2) shows; 0 for none. */
    public long sortKey;

    public TitledItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
