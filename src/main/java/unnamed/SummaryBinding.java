/*
 * Binds a totals summary view to a ChartScreen model and a TotalsItem view model. setVariable
 * stores either one and sets a dirty bit, 0x1 for the model and 0x2 for the view model, while the
 * constructor sets 0x4 so the first pass binds everything. executeBindings takes and clears these
 * bits under the lock and refreshes only the parts they cover: the range button's click listener
 * depends on the model, and the durations and texts depend on the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.FixedElapsedTime;
import app.projects.ChartScreen;
import app.projects.TotalsItem;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.SimplePieChart;

import java.text.SimpleDateFormat;

public final class SummaryBinding extends ViewDataBinding {
    /**
     * Maps the ids of the pie chart, totals and total label views to binding slots 8, 9 and 10.
     */
    public static final SparseIntArray VIEW_IDS;

    public ChartScreen model;
    public TotalsItem viewModel;

    /**
     * Reused across rebinds; only its handler is replaced when the model changes.
     */
    public BindingClickListener clickListener;

    public final MaterialButton rangeButton;
    public final SimplePieChart pieChart;
    public final TextView rangeText;
    public final TextView periodLabel;
    public final TextView zoneText;
    public final TextView labelText;

    public SummaryBinding(View root) {
        super(0, root, null);
        // Eleven slots are collected from the view tree, and the casts below take the views by
        // slot number.
        Object[] bindings = ViewDataBinding.mapBindings(root, 11, null, VIEW_IDS);
        this.rangeButton = (MaterialButton) bindings[5];
        this.pieChart = (SimplePieChart) bindings[8];
        this.rangeText = (TextView) bindings[2];
        this.periodLabel = (TextView) bindings[1];
        this.zoneText = (TextView) bindings[6];
        this.labelText = (TextView) bindings[7];
        this.dirtyFlags = -1L;
        this.rangeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.durationView = (DurationView) bindings[3];
        this.durationView.setTag(null);
        this.secondDurationView = (DurationView) bindings[4];
        this.secondDurationView.setTag(null);
        this.rangeText.setTag(null);
        this.periodLabel.setTag(null);
        this.zoneText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Only 0x4 survives, so the first rebind updates the listener and all view model
            // fields even with no variable set.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    public final DurationView durationView;
    public final DurationView secondDurationView;
    public long dirtyFlags;

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Any other id returns false and changes nothing.
        if (50 == n) {
            this.model = (ChartScreen) o;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(50);
            this.requestRebind();
            return true;
        } else if (73 == n) {
            this.viewModel = (TotalsItem) o;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(73);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long secondDuration;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a change arriving during binding
            // sets them again for the next pass.
            dirtyFlags = this.dirtyFlags;
            secondDuration = 0L;
            this.dirtyFlags = 0L;
        }
        final ChartScreen model = this.model;
        final TotalsItem viewModel = this.viewModel;
        // Bits 0x1 and 0x4 cover the listener; the mask 0x6 below covers the view model.
        final long listenerFlags = dirtyFlags & 0x5L;
        String rangeString = null;
        Long roundedDuration = null;
        BindingClickListener listener;
        // With no model the listener is null and the button's click listener is cleared.
        if (listenerFlags != 0L && model != null) {
            listener = this.clickListener;
            if (listener == null) {
                listener = new BindingClickListener((byte) 19);
                this.clickListener = listener;
            }
            listener.handler = model;
        } else {
            listener = null;
        }
        final long stateFlags = dirtyFlags & 0x6L;
        int periodRes = 0;
        long firstDuration;
        String zoneId;
        String label;
        if (stateFlags != 0L) {
            Long second;
            if (viewModel != null) {
                zoneId = viewModel.report.range.start.getZone().getId();
                long duration = viewModel.report.total;
                // The case from ordinal(2) decides the treatment: 0 keeps the raw total, 1 to 4
                // round it, and any other value yields -1.
                final int unit = StringUtils.ordinal(2);
                if (unit != 0) {
                    // For example 89,999 ms gives 119,999 / 60,000 = 1, so 60,000; 90,000 gives
                    // 120,000; -90,000 gives -120,000 / 60,000 = -2, so -120,000; 0 stays 0.
                    if (unit != 1 && unit != 2 && unit != 3 && unit != 4) {
                        duration = -1L;
                    } else {
                        // Rounds to the nearest whole minute
                        duration = (duration > 0L ? (duration + 30000L) / 60000L : (duration - 30000L) / 60000L) * 60000L;
                    }
                }
                roundedDuration = duration;
                label = viewModel.label;
                // The range text and the period label both come from report.range; the switch on
                // its unit throws for ordinals 0, 1, 7 and any above 8.
                rangeString = DateRangeFormatter2.formatFullRange(viewModel.report.range);
                // Period label chosen by the range type's ordinal
                switch (viewModel.report.range.unit.ordinal()) {
                    case 2:
                        periodRes = R.string.day;
                        break;
                    case 3:
                    case 4:
                        periodRes = R.string.week;
                        break;
                    case 5:
                        periodRes = R.string.month;
                        break;
                    case 6:
                        periodRes = R.string.year;
                        break;
                    case 8:
                        periodRes = R.string.range_custom;
                        break;
                    default:
                        throw new RuntimeException("Not a valid range");
                }
                second = viewModel.secondDuration;
            } else {
                zoneId = null;
                second = null;
                label = null;
                rangeString = null;
            }
            // A null view model leaves both durations at 0, and a null secondDuration shows as 0.
            firstDuration = roundedDuration == null ? 0L : roundedDuration;
            if (second != null) {
                secondDuration = second;
            }
        } else {
            firstDuration = 0L;
            zoneId = null;
            label = null;
        }
        if (listenerFlags != 0L) {
            this.rangeButton.setOnClickListener(listener);
        }
        if (stateFlags != 0L) {
            final DurationView durationView = this.durationView;
            // Touches the shared date format; the value itself is unused
            final SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            durationView.setDuration(new FixedElapsedTime(firstDuration));
            this.secondDurationView.setDuration(new FixedElapsedTime(secondDuration));
            BindingAdapters.setText(this.rangeText, rangeString);
            // periodRes stays 0 when there is no view model, and the label is then cleared.
            if (periodRes != 0) {
                this.periodLabel.setText(periodRes);
            } else {
                this.periodLabel.setText((CharSequence) null);
            }
            BindingAdapters.setText(this.zoneText, zoneId);
            BindingAdapters.setText(this.labelText, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any dirty bit is set, including 0x4 before the first bind.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.pieChartGraph, 8);
        SummaryBinding.VIEW_IDS.put(R.id.totals, 9);
        SummaryBinding.VIEW_IDS.put(R.id.totalLabel, 10);
    }
}
