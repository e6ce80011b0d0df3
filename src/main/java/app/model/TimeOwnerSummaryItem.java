/*
 * A summary row for one project. first holds the project's name, count its colour, and second a
 * comma-separated list of its ancestors' names. The constructor loads the owner repository and
 * walks parent links upward. It then drops null names, empty names and duplicates before joining
 * them.
 */
package app.model;

import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.Project;
import java.util.ArrayList;
import support.CollectionUtils;
import support.Preconditions;

public final class TimeOwnerSummaryItem extends TextTimeItem {
    public TimeOwnerSummaryItem(final Project timeOwner) {
        Preconditions.checkParameter(timeOwner, "timeOwner");
        this.first = timeOwner.name;
        this.count = timeOwner.getColor();
        Project nextOwner = timeOwner;
        TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
        repo.ensureLoaded();
        // For a project C whose parent is B and whose grandparent is A, owners becomes [B, A] and
        // second becomes "B, A".
        ArrayList<Project> owners = new ArrayList<Project>(3);
        // Follow the chain of owners the repository returns until it ends.
        while ((nextOwner = repo.getParent(nextOwner)) != null) {
            owners.add(nextOwner);
        }
        ArrayList<String> result = new ArrayList<>();
        for (final Project owner : owners) {
            String ownerName = owner.name;
            if (ownerName != null) {
                result.add(ownerName);
            }
        }
        ArrayList<String> listResult = new ArrayList<>();
        for (String name : result) {
            if (name.length() != 0) {
                listResult.add(name);
            }
        }
        this.second = CollectionUtils.joinToString((Iterable) CollectionUtils.distinct(listResult), ", ", null, null, null, 62);
    }
}
