/*
 * Consumer whose kind code picks one of four operations against the owner project. It can reparent
 * an incoming project under the owner, recurse into the children of a non-archived incoming
 * project, or create and save a new project for a named list. In that last case it then creates
 * one child project for each of the list's items, each coloured with a shade from the parent's
 * palette group.
 */
package app.ui2;

import com.sybemex.jiffy.CardDashboardFragment;

import app.analytics.NamedList;
import app.projects.ProjectItem;
import unnamed.PaletteColors;
import app.di.AppContainer;
import app.model2.Project;

import java.util.UUID;
import java.util.function.Consumer;

public final class TaskRunner implements Consumer {

    public final int kind;
    public final Project owner;

    public TaskRunner(Project project, int i) {
        this.kind = i;
        this.owner = project;
    }

    @Override
    public final void accept(Object obj) {
        Project project;
        int currentColorIndex;
        int i = this.kind;
        Project project2 = this.owner;
        switch (i) {
            case 0:
                Project parentProject = (Project) obj;
                String str = CardDashboardFragment.TAG;
                // Kind 0: the incoming project becomes a child of the owner; nothing is saved
                // here.
                parentProject.setParent(project2);
                break;
            case 1:
                project = (Project) obj;
                if (!project.archived) {
                    // Each child gets a runner of kind 1 owning that child, so the walk goes down
                    // through every non-archived level, and an archived project ends the walk
                    // along its branch.
                    project.getChildren().stream().forEach(new TaskRunner(project, 1));
                    break;
                }
                break;
            case 2:
                NamedList namedList = (NamedList) obj;
                namedList.getClass();
                Project p = new Project();
                p.setUuid(UUID.randomUUID());
                p.setParent(project2);
                p.setName(namedList.name);
                // Kind 2: the new project's UUID is random and its position is always 1.
                p.setPosition(1);
                AppContainer container = AppContainer.INSTANCE;
                // Cycles through nine palette groups, picking slot 2 of each group of five
                currentColorIndex = AppContainer.getSettingsViewModel().getProjects(true).size() % 9 * 5 + 2;
                // For example, 11 existing projects give 11 % 9 = 2 and index 2 * 5 + 2 = 12. The
                // count is read before p is saved, so p itself is not included.
                p.setColor(PaletteColors.palette[currentColorIndex]);
                AppContainer.getSettingsViewModel().save(p);
                // Each item becomes a child of p through the default branch, which derives its
                // colour from p's, so p's colour must already be set.
                namedList.items.stream().forEach(new TaskRunner(p, 3));
                break;
            default:
                // Default kind: creates and saves a child of the owner, named after the item, with
                // a shade from the owner's colour group.
                ProjectItem itemData = (ProjectItem) obj;
                itemData.getClass();
                Project p2 = new Project();
                p2.setUuid(UUID.randomUUID());
                p2.setParent(project2);
                p2.setName(itemData.name);
                p2.setPosition(1);
                AppContainer container2 = AppContainer.INSTANCE;
                int itemCount = AppContainer.getSettingsViewModel().getChildren(project2).size();
                // Rounds the owner's palette index down to the start of its group of five; for
                // example, index 12 gives base 10.
                int currentColorBase = (PaletteColors.indexOfColor(project2.getColor()) / 5) * 5;
                int[] subindexOffsets = PaletteColors.shadeOffsets;
                // Cycles through shadeOffsets using the owner's child count read before saving;
                // with three offsets, for example, the fourth child reuses the first shade.
                int nextColorIndex = currentColorBase + subindexOffsets[itemCount % subindexOffsets.length];
                p2.setColor(PaletteColors.palette[nextColorIndex]);
                AppContainer.getSettingsViewModel().save(p2);
                break;
        }
    }
}
