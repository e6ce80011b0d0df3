/*
 * Handles two click actions on the summary screen, chosen by mode. Mode 0 flips the expanded flag
 * of the summary view state and notifies property 84, and any other value opens the custom range
 * dialog. Both branches cast owner to SummaryFragment, so it must be set to one before a click.
 * For the dialog, it derives a start, a stop and a minimum date from the summary's current range,
 * falling back to the last seven days, and passes them as arguments.
 */
package app.binding;

import android.os.Bundle;
import android.view.View;

import async.AsyncRunner;
import app.calendar2.TimeRange;
import checks.Preconditions;
import app.di.AppContainer;
import unnamed.CustomRangeDialog;
import app.model2.DataQueries;
import app.time.Clock;
import app.ui2.Labeled;
import app.ui2.LoadCurrentTimerOtherKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import viewstate.SummaryViewState;
import com.sybemex.jiffy.SummaryFragment;

import java.time.ZonedDateTime;
import java.util.HashMap;

public final class SummaryClickListener
        implements View.OnClickListener {
    public Labeled owner;
    /**
     * 0 selects the expand toggle; every other value selects the range dialog.
     */
    public final int mode;

    public SummaryClickListener(int id) {
        this.mode = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                SummaryFragment owner = (SummaryFragment) this.owner;
                Preconditions.checkNotNullParameter(view, "view");

                CustomRangeDialog customRangeDialog = new CustomRangeDialog();
                TimeRange timeRange = owner.getSummaryViewModel().summary;
                Bundle bundle = new Bundle();

                // With no range or no start, the dialog opens on the current time minus seven
                // days.
                ZonedDateTime zonedDateTime = timeRange != null ? timeRange.start : null;
                if (zonedDateTime == null) {
                    zonedDateTime = Clock.getZonedDateTime().minusDays(7L);
                    Preconditions.checkNotNullExpressionValue(zonedDateTime, "getZonedDateTime().minusDays(7)");
                }

                ZonedDateTime stop = timeRange != null ? timeRange.stop : null;
                // The dialog shows a stop one day earlier than the stored one, and uses the
                // current time when there is no stop.
                ZonedDateTime zonedDateTime4 = stop != null ? stop.minusDays(1L) : null;
                if (zonedDateTime4 == null) {
                    zonedDateTime4 = Clock.getZonedDateTime();
                }

                // Waits in place for loadCurrentTimerOther and uses its result as a candidate for
                // min_date.
                ZonedDateTime zonedDateTime5 = (ZonedDateTime) AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> LoadCurrentTimerOtherKt.loadCurrentTimerOther((Continuation) continuation));
                HashMap dataQueries = DataQueries.cache;
                AppContainer.getSettingsViewModel().prepareData();

                // min_date is the earlier of that result and range_start, so the preselected start
                // never lies before the minimum.
                if (zonedDateTime.isBefore(zonedDateTime5)) {
                    zonedDateTime5 = zonedDateTime;
                }
                bundle.putSerializable("min_date", zonedDateTime5);
                bundle.putSerializable("range_start", zonedDateTime);
                bundle.putSerializable("range_stop", zonedDateTime4);
                customRangeDialog.setArguments(bundle);
                // Request code 2 marks the dialog's result for the owner fragment.
                customRangeDialog.setTargetFragment(owner, 2);
                customRangeDialog.show(owner.getParentFragmentManager(), "select_range");
                return;
            }
            case 0: {
                SummaryFragment owner = (SummaryFragment) this.owner;
                Preconditions.checkNotNullParameter(view, "view");

                SummaryViewState summaryState = owner.getViewState();
                boolean expanded = summaryState.expanded;
                // The flipped value always differs from the old one, so every click writes the
                // flag and sends the change for property 84.
                boolean toggled = !expanded;
                if (expanded != toggled) {
                    summaryState.expanded = toggled;
                    summaryState.notifyPropertyChanged(84);
                }
                break;
            }
        }
    }
}
