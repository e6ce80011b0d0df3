package app.projects;

import app.model2.Project;

import ui.item.BaseItem;

/**
 * A project's line in a summary: its colour, a primary and a secondary text.
 */
public final class ItemSummary extends BaseItem {
    public Project formatter;
    public String primaryText;
    public String secondaryText;
}
