package app.projects;

import ui.item.BaseItem;

/**
 * One period of the work-time list: its tracked time, its label and the weekday name (may be
 * empty).
 */
public final class DayUsageItem extends BaseItem {
    public final long usage;
    public final String label;
    public final String dayName;

    public DayUsageItem(long usage, String label, String dayName) {
        this.usage = usage;
        this.label = label;
        this.dayName = dayName;
    }
}
