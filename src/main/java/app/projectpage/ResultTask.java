/*
 * A background step with two kinds. Kind 0 reloads a ProjectInfoFragment's owner from its ownerId
 * and returns a ProjectPath for it. It returns null when the project is missing, or when a second
 * lookup by its uuid finds nothing or row state 2. Any other kind looks up the current project for
 * a TimeTotals' owner, runs sumDuration and countNodes on it, and returns the same tracker.
 */
package app.projectpage;

import task.MigrationStep;

import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.BaseEntity;
import app.model2.Project;
import app.progress.TimeTotals;
import app.util2.ProjectPath;

public final class ResultTask extends MigrationStep {
    public final Object payload;
    public final int kind;

    public ResultTask(int kind, Object payload) {
        super(8, 0);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object compute() {
        int taskKind = this.kind;
        Object obj = this.payload;
        switch (taskKind) {
            case 0:
                ProjectInfoFragment fragment = (ProjectInfoFragment) obj;
                // fragment.owner is assigned here even when the result below is null.
                fragment.owner = AppContainer.getSettingsViewModel().getTimerById(fragment.ownerId);
                ProjectPath projectPath = null;
                if (fragment.owner != null) {
                    BaseEntity writable = AppContainer.getSettingsViewModel().getTimerById(fragment.owner.getUuid());
                    if (!(writable == null || writable.rowState == 2)) {
                        projectPath = new ProjectPath(fragment.owner);
                    }
                }
                return projectPath;
            default:
                TimerOwnerRepo timeTreeRepository = AppContainer.getSettingsViewModel();
                TimeTotals tracker = (TimeTotals) obj;
                Project owner = tracker.owner;
                // The tracker's owner is looked up again by uuid, and the totals are computed on
                // the object the repository returns.
                Project project = timeTreeRepository.getTimerById(owner.getUuid());
                tracker.sumDuration(project);
                tracker.countNodes(project);
                return tracker;
        }
    }
}
