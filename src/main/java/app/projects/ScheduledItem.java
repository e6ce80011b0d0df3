package app.projects;

import app.model2.FixedElapsedTime;

import ui.item.BaseItem;

/**
 * The scheduled work time of a summary: the summary's usage, and the label, colour and scheduled
 * time that its row shows.
 */
public final class ScheduledItem extends BaseItem {
    public final Object usage;
    public String label;
    public int priority;
    public FixedElapsedTime range;

    public ScheduledItem(Object usage) {
        this.usage = usage;
    }
}
