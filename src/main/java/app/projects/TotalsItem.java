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

    public TotalsItem(UsageStats usageStats, SummaryScope scope) {
        this.total = usageStats.total;
        this.scope = scope;
    }
}
