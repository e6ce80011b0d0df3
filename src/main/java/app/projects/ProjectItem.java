package app.projects;

import ui.item.BaseItem;

/**
 * A name entered during onboarding that becomes a subproject of its list's project; as a list
 * item, the registry shows it as an expandable project row.
 */
public final class ProjectItem extends BaseItem {
    public String name;
}
