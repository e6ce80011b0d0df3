package app.projects;

import app.model2.Project;

import ui.item.BaseItem;

/**
 * A project's colour and name with a text about it.
 */
public final class FormattedItem extends BaseItem {
    public final Project formatter;
    public final String text;

    public FormattedItem(Project formatter, String text) {
        this.formatter = formatter;
        this.text = text;
    }
}
