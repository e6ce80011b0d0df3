package app.projects;

import app.event.Action;

import ui.item.BaseItem;

/**
 * A message card: title, info and description, a primary action (its dismissal) and an optional
 * secondary action.
 */
public final class NewsItem extends BaseItem {
    public final String title;
    public final String info;
    public final String description;
    public final Action primaryAction;
    public final Action secondaryAction;

    public NewsItem(String title, String info, String description, Action primaryAction, Action secondaryAction) {
        this.title = title;
        this.info = info;
        this.description = description;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
