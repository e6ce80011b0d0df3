/*
 * Builds a sorted list of distinct values drawn from the settings repository's owners. Under the
 * repository lock it prepares the repository, refreshes it if stale and filters the owners.
 * Mapping through ProjectFunction(1), removing duplicates and sorting in natural order then run
 * outside the lock.
 */
package app.util2;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.ProjectFunction;
import app.task.MigrationStep;

public final class ProjectListTask extends MigrationStep {

    @Override
    public final Object execute() {
        final TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
        final Collection owners;
        synchronized (repo) {
            repo.prepare();
            if (repo.stale) {
                repo.refresh();
            }
            owners = repo.filterOwners(repo.ownersById.values(), false);
        }

        return (List) owners.stream().map(new ProjectFunction(1)).distinct().sorted().collect(Collectors.toList());
    }

    public ProjectListTask(int first, int second) {
        super(first, second);
    }
}
