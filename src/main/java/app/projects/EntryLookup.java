package app.projects;

import java.util.UUID;

import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.ui2.SummaryScope;
import stats.UsageStats;
import ui.item.BaseItem;

/**
 * The work-time distribution chart of a summary; chartLayout is the chart's data.
 */
public final class EntryLookup extends BaseItem {
    public Object chartLayout;
    /** The usage of each group in each range of the chart. */
    public RangeUsageMap usageByRange;

    /**
     * The group an entry counts for: its customer (top-level owner) when grouped by customer, its
     * own owner otherwise; entries without a known owner count for the no-project id.
     */
    public static UUID groupIdOf(UsageStats usageStats, RoomTimeEntry entry) {
        Project project = entry.ownerId == null ? null : UsageStats.findProject(entry.ownerId);
        if (project == null) {
            return usageStats.noProjectId;
        }
        if (usageStats.scope == SummaryScope.Customer) {
            while (project.parent != null) {
                project = project.parent;
            }
        }
        return project.getUuid();
    }
}
