/*
 * Binds a project summary to two pie charts and three text views. The summary's items and tasks
 * feed the charts, its name and description feed two labels, and its archived flag chooses which
 * description string the title shows. setViewModel and a change to the summary's field 0 mark bit
 * 1, and invalidateAll sets bit 2. executeBindings snapshots and clears the bits under the lock,
 * then writes all five views whenever either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.maps.MapSupport;
import app.projectpage.ProjectSummary;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.SimplePieChart;

import java.util.ArrayList;

public final class ReportPieChartBinding extends PieChartBinding {
    /**
     * Pairs five label ids with indexes 6 to 10, the slots the constructor reads them from in
     * bindings. None of these five views is written in executeBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rangeTotalLabel, 6);
        sViewsWithIds.put(R.id.workedPercentSign, 7);
        sViewsWithIds.put(R.id.rangeTotalDescription, 8);
        sViewsWithIds.put(R.id.parentTotalLabel, 9);
        sViewsWithIds.put(R.id.parentWorkedPercentSign, 10);
    }

    public ReportPieChartBinding(View view) {
        this(view, ViewDataBinding.z(view, 11, null, sViewsWithIds));
    }

    private ReportPieChartBinding(View view, Object[] bindings) {
        super(null, view, (SimplePieChart) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
                (SimplePieChart) bindings[2], (TextView) bindings[1]);
        TextView parentTotalLabel = (TextView) bindings[9];
        TextView parentWorkedPercentSign = (TextView) bindings[10];
        TextView rangeTotalDescription = (TextView) bindings[8];
        TextView rangeTotalLabel = (TextView) bindings[6];
        TextView workedPercentSign = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.chart.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.secondChart.setTag(null);
        this.valueView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the registered summary, with its field 0 counts as a change.
        // Everything else returns false and leaves the dirty bits alone.
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        ProjectSummary projectSummary = (ProjectSummary) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        handled = true;
        return handled;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only variable 73 is accepted. It goes through setViewModel, so the summary is registered
        // as local field 0.
        if (73 != variableId) {
            return handled;
        }
        setViewModel((ProjectSummary) variable);
        handled = true;
        return handled;
    }

    @Override
    public final void setViewModel(ProjectSummary viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProjectSummary projectSummary = this.viewModel;
        long summaryFlags = dirtyFlags & 3L;
        boolean archived = false;
        ArrayList taskData;
        String description;
        ArrayList data;
        String name;
        if (summaryFlags != 0L) {
            if (projectSummary != null) {
                archived = projectSummary.archived;
                taskData = projectSummary.tasks;
                description = projectSummary.description;
                data = projectSummary.items;
                name = projectSummary.name;
            } else {
                name = null;
                taskData = null;
                description = null;
                data = null;
            }
            if (summaryFlags != 0L) {
                // Bits 8 and 4 are set only within this call, to pick the title. Archived sets bit
                // 8 and the title uses the project description formatted with the summary's color;
                // otherwise bit 4 is set and the general description is used.
                if (archived) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            name = null;
            taskData = null;
            description = null;
            data = null;
        }
        String string;
        if ((dirtyFlags & 8L) != 0L) {
            String color = projectSummary != null ? projectSummary.color : null;
            string = this.titleView.getResources().getString(R.string.pie_description_project, color);
        } else {
            string = null;
        }
        // A null summary leaves archived false. The title still gets the general description,
        // while the charts get null data and the other labels get null text.
        long textFlags = dirtyFlags & 3L;
        if (textFlags != 0L) {
            if (!archived) {
                string = this.titleView.getResources().getString(R.string.pie_description_all);
            }
        } else {
            string = null;
        }
        if (textFlags != 0L) {
            // Both charts and all three labels are rewritten together whenever bit 1 or 2 is set,
            // with no finer split by field.
            this.chart.setData(data);
            MapSupport.setTextIfChanged(this.titleView, string);
            MapSupport.setTextIfChanged(this.subtitleView, description);
            this.secondChart.setData(taskData);
            MapSupport.setTextIfChanged(this.valueView, name);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
