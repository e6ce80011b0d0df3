package app.projects;

import ui.item.BaseItem;

/**
 * The work-time distribution chart of a summary; chartLayout is the chart's data.
 */
public final class EntryLookup extends BaseItem {
    public Object chartLayout;
}
