package app.projects;

import app.event.Action;

import ui.item.BaseItem;

/**
 * The time used on one project in a summary: its name, colour and description, the usage in
 * milliseconds and the action that opens the project (null where there is none).
 */
public final class UsageEntry extends BaseItem {
    /** The rank of an entry that no ordering has placed. */
    public static final int DEFAULT_RANK = -1;

    public final String name;
    public final int color;
    public final String description;
    public final long usage;
    public final Action link;

    public UsageEntry(String name, int color, String description, long usage, Action link) {
        this.name = name;
        this.color = color;
        this.description = description;
        this.usage = usage;
        this.link = link;
    }
}
