/*
 * Data binding for a summary layout that shows a day duration, a week duration and an optional
 * balance taken from a ChartStyleItem. Each change sets a bit in dirtyFlags: bit 1 for a new view
 * model, bits 2, 4, 8 and 16 for its field ids 29, 124, 86 and 13, and bit 32 set by the
 * constructor. j takes and clears the bits under the lock. It then refreshes only the view groups
 * whose mask hits a set bit, so the first pass or a view-model swap refreshes all four groups.
 */
package unnamed;

import app.model.ChartStyleItem;
import app.model2.ElapsedTime;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

public final class SummaryBinding2 extends androidx.databinding.a  {
    /**
     * Maps three view ids to slots 7 to 9 of the array the constructor reads its views from.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;
    public ChartStyleItem viewModel;
    public final LinearLayout balanceContainer;
    public final DurationView balanceDuration;
    public final ProgressBar dayProgress;
    public final DurationView dayDuration;
    public final DurationView weekDuration;
    public final ProgressBar weekProgress;

    static {
        VIEW_IDS.put(R.id.daySummary, 7);
        VIEW_IDS.put(R.id.weekSummary, 8);
        VIEW_IDS.put(R.id.hourlyBalance, 9);
    }

    public SummaryBinding2(View view) {
        super(1, view, null);
        // Slots 0 to 6 hold the views cast below. Slots 7 to 9 are the views listed in VIEW_IDS,
        // which are read here but not kept.
        Object[] objects = androidx.databinding.a.u(view, 10, null, VIEW_IDS);
        TextView textView = (TextView) objects[7];
        TextView textView2 = (TextView) objects[9];
        TextView textView3 = (TextView) objects[8];
        ((LinearLayout) objects[0]).setTag(null);
        this.dayProgress = (ProgressBar) objects[1];
        this.dayProgress.setTag(null);
        this.dayDuration = (DurationView) objects[2];
        this.dayDuration.setTag(null);
        this.weekDuration = (DurationView) objects[3];
        this.weekDuration.setTag(null);
        this.balanceContainer = (LinearLayout) objects[4];
        this.balanceContainer.setTag(null);
        this.weekProgress = (ProgressBar) objects[5];
        this.weekProgress.setTag(null);
        this.balanceDuration = (DurationView) objects[6];
        this.balanceDuration.setTag(null);
        A(view);
        synchronized (this) {
            // Marks every binding as dirty
            this.dirtyFlags = 32;

        }
        x();
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            // Reports pending work while any dirty bit is still set.
            if (dirtyFlags == 0) return false;
            return true;
        }
    }

    @Override
    public final void j() {
        long flags = 0;
        ElapsedTime dayDuration = null;
        ElapsedTime weekDuration = null;
        Boolean visible = null;
        ElapsedTime balanceDuration = null;
        boolean dayDurationVisible = false;
        boolean balanceVisible = false;
        boolean balanceDurationVisible = false;
        boolean dayProgressVisible = false;
        boolean weekProgressVisible = false;
        // Flags are read and zeroed together under the lock, so a change that arrives during the
        // update sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChartStyleItem viewModel = this.viewModel;

        // 63 covers all six bits. Each inner mask is bit 32 plus bit 1 plus one field bit; for
        // example 37 = 32 + 4 + 1, so a change to field 124 (bit 4) refreshes only the week
        // duration.
        if (((flags & 63)) != 0) {
            if (((flags & 35)) != 0) {
                if (viewModel != null) {
                    dayDuration = viewModel.primary;
                }
                // The day progress bar shows until primary is set. A null view model also leaves
                // primary null and shows the progress bar.
                if (dayDuration != null) {
                    dayProgressVisible = false;
                    dayDurationVisible = true;
                } else {
                    dayProgressVisible = true;
                    dayDurationVisible = false;
                }
            }
            if (((flags & 37)) != 0) {
                weekDuration = viewModel != null ? viewModel.secondary : null;
            }
            if (((flags & 41)) != 0) {
                visible = viewModel != null ? viewModel.enabled : null;
                // A null view model or a null enabled value hides the balance container.
                balanceVisible = visible != null ? visible : false;
            }
            if (((flags & 49)) != 0) {
                balanceDuration = viewModel != null ? viewModel.tertiary : null;
                // tertiary decides between showing the balance duration and showing the week
                // progress bar.
                if (balanceDuration != null) {
                    weekProgressVisible = false;
                    balanceDurationVisible = true;
                } else {
                    weekProgressVisible = true;
                    balanceDurationVisible = false;
                }
            }
        }
        if (((flags & 35)) != 0) {
            BindingAdapters.setVisible(this.dayProgress, dayProgressVisible);
            BindingAdapters.setVisible(this.dayDuration, dayDurationVisible);
            this.dayDuration.setDuration(dayDuration);
        }
        if (((flags & 37)) != 0) {
            this.weekDuration.setDuration(weekDuration);
        }
        if (((flags & 41)) != 0) {
            BindingAdapters.setShown(this.balanceContainer, balanceVisible);
        }
        if (((flags & 49)) != 0) {
            BindingAdapters.setVisible(this.weekProgress, weekProgressVisible);
            BindingAdapters.setVisible(this.balanceDuration, balanceDurationVisible);
            this.balanceDuration.setDuration(balanceDuration);
        }
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            // Only local field 0, the bound view model, is observed; any other id reports no
            // change.
            case 0:
                return onChangeViewModel((ChartStyleItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChartStyleItem viewModel, int fieldId) {
        // Field ids not listed return false and leave dirtyFlags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean B(int variableId, Object object) {
        // Only variable id 73 is accepted and any other id returns false. A value that isn't a
        // ChartStyleItem throws ClassCastException.
        if (73 == variableId) {
            ChartStyleItem viewModel = (ChartStyleItem) object;
            F(0, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                // Bit 1 is in every group mask, so binding a new view model refreshes all the
                // views on the next j.
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            x();
            return true;
        }
        return false;
    }
}
