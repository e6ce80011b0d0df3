package app.projects;

import app.model2.ElapsedTime;

import ui.item.BaseItem;

/**
 * The balance of a day: its status time, and whether the day is today.
 */
public final class CurrentDayItem extends BaseItem {
    public ElapsedTime status;
    public boolean isToday;
}
