/*
 * A screen for a stacked weekly bar chart that starts a background load on each start and cancels
 * it on stop. The constructor reads localized weekday names for the chart. Each start cancels the
 * job held in updateJob before launching a new DayChartLoad on the default dispatcher and storing
 * it there.
 */
package app.model;

import app.binding.StackedBarChartBinding;
import app.daterange.DateRangeType;
import app.jiffy.helpers.ScreenContext;
import app.ranges.RangeFactory;
import app.time.Clock;
import ui.item.BaseItem;
import async.AsyncRunner;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import ui.screen.BaseScreen;

import java.time.ZonedDateTime;

public final class DayChartPresenter extends BaseScreen {
    public static final int DAY_COUNT;
    public Job updateJob;
    public final String[] weekdayNames;

    static {
        DAY_COUNT = 0;
    }

    public DayChartPresenter(ScreenContext context) {
        super(context);
        // Short weekday names come from the first locale of the chart's context. DateFormatSymbols
        // indexes them by Calendar day constant, from 1 for Sunday to 7 for Saturday, and leaves
        // index 0 empty.
        this.weekdayNames = new java.text.DateFormatSymbols(((StackedBarChartBinding) this.binding).getRoot().getContext().getResources().getConfiguration().getLocales().get(0)).getShortWeekdays();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The lock keeps two overlapping starts from both reading the same old job, which would
        // leave one launch uncancelled.
        synchronized (this) {
            RangeFactory.rangeContaining(DateRangeType.Week, Clock.newCalendar());
            final ZonedDateTime now = Clock.getZonedDateTime();
            final Job prev = this.updateJob;
            if (prev != null) {
                prev.cancel(null);
            }
            this.updateJob = AsyncRunner.launch(AsyncRunner.globalScope(), Dispatchers.getDefault(), 0, new DayChartLoad(now, this, null), 2);
        }
    }

    @Override
    public final void onStop(BaseItem item) {
        final Job prev = this.updateJob;
        if (prev != null) {
            prev.cancel(null);
        }
    }
}
