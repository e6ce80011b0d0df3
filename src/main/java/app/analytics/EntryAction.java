/*
 * Creates and saves a new project with a random id, the given name and position 1, then hands each
 * sub-action to a TaskRunner tied to that project.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.PaletteColors;
import app.di.AppContainer;
import app.model2.Project;
import app.ui2.TaskRunner;

public final class EntryAction implements Action {
    public final ArrayList subActions = new ArrayList();
    public final String name;

    public EntryAction(String str) {
        this.name = str;
    }

    @Override
    public final void run() {
        Project project = new Project();
        project.setUuid(UUID.randomUUID());
        project.setName(this.name);
        project.setPosition(1);
        AppContainer appContainer = AppContainer.INSTANCE;
        // Cycles through nine palette slots: with 3 existing projects the index is (3 % 9) * 5 + 4
        // = 19, and indices run from 4 to 44.
        project.setColor(PaletteColors.palette[((AppContainer.getSettingsViewModel().getProjects(true).size() % 9) * 5) + 4]);
        AppContainer.getSettingsViewModel().save(project);
        this.subActions.stream().forEach(new TaskRunner(project, 2));
    }
}
