package app.projects;

import java.time.ZonedDateTime;

import app.calendar2.TimeRange;
import app.di.AppContainer;
import app.model2.DayId;
import app.model2.FixedElapsedTime;
import app.model3.SumCache;
import app.time.Clock;
import stats.UsageStats;

import ui.item.BaseItem;

/**
 * The scheduled work time of a summary: the summary's usage, and the label, colour and scheduled
 * time that its row shows.
 */
public final class ScheduledItem extends BaseItem {
    public final Object usage;
    public String label;
    public int priority;
    public FixedElapsedTime range;

    /** The row shows the balance of the summary's days up to today: work time less expected work time. */
    public ScheduledItem(Object usage) {
        this.usage = usage;
        long balance = 0L;
        ZonedDateTime now = Clock.getZonedDateTime();
        for (Object day : ((UsageStats) usage).range.asDays()) {
            if (((TimeRange) day).start.isAfter(now)) {
                break;
            }
            SumCache sum = AppContainer.getTimeEntryViewModel().getSummary(new DayId(((TimeRange) day).start), 1);
            balance += sum.totalWorkTime - sum.expectedWorkTime;
        }
        this.range = new FixedElapsedTime(balance);
    }
}
