/*
 * Turns each incoming object into a project change in the repository, and the mode byte fixed at
 * construction decides how the object is cast and handled. The named-list branch inserts its new
 * project first. It then hands each list item to a fresh writer in mode 2, which takes the default
 * branch, so every child is created under a project already in the repository.
 */
package unnamed;

import app.model2.Project;

import app.projects.ProjectItem;

import com.sybemex.jiffy.CardDashboardFragment;

import java.util.UUID;
import java.util.function.Consumer;

/**
 * Mode 0 re-parents a project under the target, mode 1 creates a project from a named list
 * together with its children, any other mode creates a single child project of the target.
 */
public final class CalendarEventWriter implements Consumer {
    /**
     * Set once per instance; every value other than 0 and 1 falls through to the default branch.
     */
    public final byte switching_field;
    public final Project target;

    public CalendarEventWriter(Project project, byte mode) {
        this.switching_field = mode;
        this.target = project;
    }

    @Override
    public final void accept(Object obj) {
        byte mode = this.switching_field;
        Project project = this.target;
        switch (mode) {
            case 0: {
                Project child = (Project) obj;
                String tag = CardDashboardFragment.TAG;
                child.setParent(project);
                return;
            }
            case 1: {
                NamedList namedList = (NamedList) obj;
                // Throws NullPointerException on a null element before any project is built.
                namedList.getClass();
                Project newProject = new Project();
                newProject.setUuid(UUID.randomUUID());
                newProject.setParent(project);
                newProject.setName(namedList.name);
                newProject.setPosition(1);
                float[] alphas = PaletteColors.alphas;
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                // Spread top-level projects over the palette based on how many already exist
                int colorIndex = ServiceLocator.getProjectRepository().getProjects(true).size() % 9 * 5 + 2;
                // With 11 projects returned, 11 % 9 = 2 gives index 2 * 5 + 2 = 12; the index
                // cycles through 2, 7, ..., 42, so the palette needs at least 43 entries.
                newProject.setColor(PaletteColors.palette[colorIndex]);
                ServiceLocator.getProjectRepository().insert(newProject);
                namedList.items.stream().forEach(new CalendarEventWriter(newProject, (byte) 2));
                return;
            }
            default: {
                ProjectItem itemNode = (ProjectItem) obj;
                itemNode.getClass();
                Project newProject = new Project();
                newProject.setUuid(UUID.randomUUID());
                newProject.setParent(project);
                newProject.setName(itemNode.name);
                newProject.setPosition(1);
                float[] alphas = PaletteColors.alphas;
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                // Counted before the insert below, so the first child gets emptyColors[0], the
                // second emptyColors[1], and so on, wrapping at the array length.
                int childCount = ServiceLocator.getProjectRepository().getChildren(project).size();
                // Child colors stay in the parent's palette group of five
                int colorBase = PaletteColors.nearestPaletteIndex(project.getColor()) / 5 * 5;
                int[] palette = PaletteColors.palette;
                int[] emptyColors = PaletteColors.emptyColors;
                // If the parent's color maps to index 13, the base is 10, so a child count of 3
                // picks palette[emptyColors[3 % length] + 10].
                newProject.setColor(palette[emptyColors[childCount % emptyColors.length] + colorBase]);
                ServiceLocator.getProjectRepository().insert(newProject);
                return;
            }
        }
    }
}
