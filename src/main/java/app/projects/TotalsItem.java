package app.projects;

import app.ui2.SummaryScope;
import stats.UsageStats;
import ui.item.BaseItem;

/**
 * The overview row of a summary: the total tracked time of the range and how it is grouped.
 */
public final class TotalsItem extends BaseItem {
    public final long total;
    public final SummaryScope scope;
    /** The stats the row shows: its range and total (summary_overview_comp's binding reads it). */
    public final UsageStats report;
    /** The grouping's name, shown under the totals. */
    public final String label;
    /** The second duration the row shows; null shows zero. */
    public Long secondDuration;

    public TotalsItem(UsageStats usageStats, SummaryScope scope) {
        this.total = usageStats.total;
        this.scope = scope;
        this.report = usageStats;
        this.label = scope == null ? null : scope.name();
    }
}
