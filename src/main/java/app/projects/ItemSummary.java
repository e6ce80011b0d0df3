package app.projects;

import app.calendar2.TimeRange;
import app.model2.Project;
import app.model3.RoomTimeEntry;

import ui.item.BaseItem;

/**
 * A project's line in a summary: its colour, a primary and a secondary text.
 */
public final class ItemSummary extends BaseItem {
    public Project formatter;
    public String primaryText;
    public String secondaryText;
    /** The range the entry is measured in, and the entry (a timeline row of the summary). */
    public TimeRange metadata;
    public RoomTimeEntry source;

    public ItemSummary() {
    }

    public ItemSummary(TimeRange range, RoomTimeEntry entry, Project project) {
        this.metadata = range;
        this.source = entry;
        this.formatter = project;
        this.primaryText = project == null ? null : project.name;
        this.secondaryText = entry.note;
    }
}
