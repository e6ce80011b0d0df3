package app.projects;

import java.util.ArrayList;

import app.event.Action;
import app.model.ChildrenItem;
import app.model2.FixedElapsedTime;
import app.util2.ProjectPath;

/**
 * An expandable project row: the owner's path, its tracked time (or null) and its action, with
 * the children in group; visibleItems are the children shown while expanded. A name entered during
 * onboarding that becomes a subproject of its list's project is one too.
 */
public final class ProjectItem extends BaseProject {
    public ProjectPath wrapper;
    public FixedElapsedTime duration;
    public Action action;
    public final ChildrenItem group = new ChildrenItem("children");
    public final ArrayList visibleItems = new ArrayList();

    public ProjectItem() {
    }

    public ProjectItem(ProjectPath wrapper, FixedElapsedTime duration, Action action) {
        this.wrapper = wrapper;
        this.duration = duration;
        this.action = action;
        // The row shows the owner's name, parents, colour and time.
        name = wrapper.getName(null, true);
        description = wrapper.getParentNames();
        roundInt = wrapper.project.getColor();
        archived = wrapper.project.archived;
        status = duration;
    }

    @Override
    public final long getStableId() {
        return wrapper != null && wrapper.project != null ? wrapper.project.getUuid().hashCode() : super.getStableId();
    }
}
