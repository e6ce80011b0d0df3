package app.projects;

import app.model2.Project;

import ui.item.BaseItem;

/**
 * A project's colour and name with a text about it.
 */
public final class FormattedItem extends BaseItem {
    public Project formatter;
    public String text;
}
