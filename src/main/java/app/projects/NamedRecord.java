package app.projects;

import java.util.UUID;

import app.model2.Project;

import ui.item.BaseItem;

/**
 * A project's name with a text about it (the summary's joined notes); its uuid opens the project.
 */
public final class NamedRecord extends BaseItem {
    public final String key;
    public final String label;
    public final UUID uuid;

    public NamedRecord(Project project, String label) {
        this.key = project.name;
        this.label = label;
        this.uuid = project.getUuid();
    }
}
