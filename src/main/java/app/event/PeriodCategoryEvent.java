package app.event;

import app.model2.Project;
import app.period.Period;

/**
 * Action pairing a period with a project, which is stored as category.
 */
public final class PeriodCategoryEvent extends Action {
    public final Period period;
    public final Project category;

    public PeriodCategoryEvent(Period period, Project category) {
        this.period = period;
        this.category = category;
    }
}
