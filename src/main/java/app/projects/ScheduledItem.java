package app.projects;

import app.model2.FixedElapsedTime;

import ui.item.BaseItem;

/**
 * The scheduled work time of a summary: a label, its colour and the scheduled time.
 */
public final class ScheduledItem extends BaseItem {
    public String label;
    public int priority;
    public FixedElapsedTime range;
}
