package app.projects;

import ui.item.BaseItem;

/**
 * A row with a title and a subtitle.
 */
public final class TitledItem extends BaseItem {
    public final String title;
    public final String subtitle;

    public TitledItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
