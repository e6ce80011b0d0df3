/*
 * Action pairing an OwnerLevel, held as period, with a Project, held as category, both in public
 * final fields.
 */
package app.event;

import app.model2.Project;
import levels.OwnerLevel;

public final class PeriodCategoryEvent extends Action {
    public final OwnerLevel period;
    public final Project category;

    public PeriodCategoryEvent(OwnerLevel period, Project category) {
        this.period = period;
        this.category = category;
    }
}
