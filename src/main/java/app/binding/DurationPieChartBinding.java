/*
 * Binds a usage report card. A chart screen variable drives the action button's click handler, and
 * a usage variable drives two duration views and four labels for the range text, range kind and
 * two time zone ids. setVariable marks bit 1 for the screen and bit 2 for the usage, and
 * invalidateAll sets bit 4. executeBindings snapshots and clears those bits under the lock, then
 * writes only the views whose masks match. No observable fields are watched, so A always reports
 * no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingAdapters;
import app.di.AppContainer;
import app.maps.MapSupport;
import app.model2.DayId;
import app.model2.FixedElapsedTime;
import app.projects.ChartScreen;
import app.projects.UsageBase;
import app.projects.UsageEntry;
import app.receiver.ClickHandler;
import app.util2.DateRanges;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.SimplePieChart;

import java.text.SimpleDateFormat;

public final class DurationPieChartBinding extends ReportBinding {
    /**
     * Pairs three view ids with indexes 8, 9 and 10, the slots the constructor reads those views
     * from in bindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first bind that has a chart screen and reused after that. Each later bind
     * only repoints its target.
     */
    public ClickHandler clickHandler;
    public long mDirtyFlags = -1L;
    public final DurationView durationTotal;
    public final DurationView durationRange;

    static {
        sViewsWithIds.put(R.id.pieChartGraph, 8);
        sViewsWithIds.put(R.id.totals, 9);
        sViewsWithIds.put(R.id.totalLabel, 10);
    }

    public DurationPieChartBinding(View view) {
        this(view, ViewDataBinding.z(view, 11, null, sViewsWithIds));
    }

    private DurationPieChartBinding(View view, Object[] bindings) {
        super(null, view, (MaterialButton) bindings[5], (SimplePieChart) bindings[8], (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[7]);
        TextView totalLabel = (TextView) bindings[10];
        LinearLayout totals = (LinearLayout) bindings[9];
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.durationTotal = (DurationView) bindings[3];
        this.durationTotal.setTag(null);
        this.durationRange = (DurationView) bindings[4];
        this.durationRange.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            this.mChartScreen = (ChartScreen) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        } else if (73 != variableId) {
            return false;
        } else {
            this.mUsageItem = (UsageBase) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(73);
            requestRebind();
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long millis;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            millis = 0L;
            this.mDirtyFlags = 0L;
        }
        ChartScreen chartScreen = this.mChartScreen;
        UsageBase usage = this.mUsageItem;
        // Mask 5 is the screen bit or the full rebind bit. Mask 6 below is the usage bit or the
        // full rebind bit.
        long screenFlags = 5L & dirtyFlags;
        Long totalDuration = null;
        String rangeText = null;
        ClickHandler handler;
        // With no chart screen the handler stays null, so the button's listener is cleared.
        if (screenFlags != 0L && chartScreen != null) {
            handler = this.clickHandler;
            if (handler == null) {
                handler = new ClickHandler(22);
                this.clickHandler = handler;
            }
            handler.target = chartScreen;
        } else {
            handler = null;
        }
        long usageFlags = dirtyFlags & 6L;
        int rangeLabel = 0;
        String zoneId;
        String dayZoneId;
        long rangeMillis;
        if (usageFlags != 0L) {
            Long rangeDuration;
            if (usage != null) {
                // Any non-null usage must be a UsageEntry, or this cast fails.
                UsageEntry usageEntry = (UsageEntry) usage;
                zoneId = usageEntry.summary.range.start.getZone().getId();
                long duration = usageEntry.summary.duration;
                // Rounds the duration to whole minutes
                int rounding = 2 - 1;
                if (rounding != 0) {
                    if (rounding != 1 && rounding != 2 && rounding != 3 && rounding != 4) {
                        duration = -1L;
                    } else {
                        // Rounds half away from zero. 90000 ms gives (90000 + 30000) / 60000 = 2,
                        // so 120000; -90000 gives -120000. Zero takes the second branch, and (0 -
                        // 30000) / 60000 truncates to 0.
                        duration = (duration > 0L ? (duration + 30000L) / 60000L : (duration - 30000L) / 60000L) * 60000L;
                    }
                }
                totalDuration = duration;
                AppContainer container = AppContainer.INSTANCE;
                // This zone comes from the app container's per-day lookup, not from the range
                // start. It goes to labelFour, while the start zone goes to labelThree.
                dayZoneId = AppContainer.get().forDay(new DayId(usageEntry.summary.range.day)).timeZone.getID();
                rangeText = DateRanges.format(usageEntry.summary.range);
                // Maps the range type's ordinal to a label: 2 is day, 3 and 4 are week, 5 is
                // month, 6 is year and 8 is custom. Any other ordinal throws a RuntimeException.
                int ordinal = usageEntry.summary.range.type.ordinal();
                if (ordinal != 2) {
                    if (ordinal != 3 && ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                if (ordinal != 8) {
                                    throw new RuntimeException("Not a valid range");
                                }
                                rangeLabel = R.string.range_custom;
                            } else {
                                rangeLabel = R.string.year;
                            }
                        } else {
                            rangeLabel = R.string.month;
                        }
                    } else {
                        rangeLabel = R.string.week;
                    }
                } else {
                    rangeLabel = R.string.day;
                }
                // The range duration comes from the summary total's own roundedDuration(2), apart
                // from the minute rounding applied to duration above.
                rangeDuration = usageEntry.summary.total().roundedDuration(2);
            } else {
                zoneId = null;
                rangeDuration = null;
                rangeText = null;
                dayZoneId = null;
            }
            // A null usage leaves both durations at 0 ms. The temporary millis holds the range
            // duration first and is then reused for the total.
            long total = totalDuration == null ? 0L : totalDuration.longValue();
            if (rangeDuration != null) {
                millis = rangeDuration;
            }
            rangeMillis = millis;
            millis = total;
        } else {
            rangeMillis = 0L;
            zoneId = null;
            dayZoneId = null;
        }
        if (screenFlags != 0L) {
            // Only touched when bit 1 or 4 is set, so a rebind caused by the usage alone keeps the
            // current listener.
            this.actionButton.setOnClickListener(handler);
        }
        if (usageFlags != 0L) {
            DurationView view = this.durationTotal;
            SimpleDateFormat format = BindingAdapters.dateFormat;
            view.setDuration(new FixedElapsedTime(millis));
            this.durationRange.setDuration(new FixedElapsedTime(rangeMillis));
            MapSupport.setTextIfChanged(this.labelOne, rangeText);
            // rangeLabel is 0 only when usage is null, which clears labelTwo instead of looking up
            // a string.
            this.labelTwo.setText(rangeLabel != 0 ? this.labelTwo.getContext().getText(rangeLabel) : null);
            MapSupport.setTextIfChanged(this.labelThree, zoneId);
            MapSupport.setTextIfChanged(this.labelFour, dayZoneId);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
