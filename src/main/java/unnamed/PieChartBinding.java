/*
 * Data binding for a pie chart layout driven by one ProjectSummary view model held in variable 73.
 * Setting the model, or a change report for it, sets bit 1, and invalidateAll sets bit 2. j takes
 * and clears the flags under the lock. If either bit was set, j pushes tasks and items into the
 * two charts, and name, description and a chosen total text into the labels.
 */
package unnamed;

import app.projectpage.ProjectSummary;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.SimplePieChart;

import java.util.ArrayList;

public final class PieChartBinding extends androidx.databinding.a {

    /**
     * Maps five layout ids to slots 6 through 10 so the view scan finds them; no fields keep those
     * views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public ProjectSummary viewModel;
    public final SimplePieChart projectChart;
    public final TextView totalLabel;
    public final TextView parentLabel;
    public final SimplePieChart parentChart;
    public final TextView rangeLabel;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.rangeTotalLabel, 6);
        sViewsWithIds.put(R.id.workedPercentSign, 7);
        sViewsWithIds.put(R.id.rangeTotalDescription, 8);
        sViewsWithIds.put(R.id.parentTotalLabel, 9);
        sViewsWithIds.put(R.id.parentWorkedPercentSign, 10);
    }

    public PieChartBinding(View root) {
        super(1, root, null);
        // Scans eleven slots: slot 0 is the root ConstraintLayout, and slots 1 through 5 fill the
        // fields.
        Object[] bindings = androidx.databinding.a.u(root, 11, null, sViewsWithIds);
        this.projectChart = (SimplePieChart) bindings[5];
        this.totalLabel = (TextView) bindings[4];
        this.parentLabel = (TextView) bindings[3];
        this.parentChart = (SimplePieChart) bindings[2];
        this.rangeLabel = (TextView) bindings[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.projectChart.setTag(null);
        this.totalLabel.setTag(null);
        this.parentLabel.setTag(null);
        this.parentChart.setTag(null);
        this.rangeLabel.setTag(null);
        A(root);
        // Overrides the -1 set above with bit 2, which mask 3 in j treats as a full refresh.
        invalidateAll();
    }

    @Override
    public final boolean B(int variableId, Object value) {
        // Only variable 73 is handled, and its value must be a ProjectSummary or null, or the cast
        // throws ClassCastException.
        if (73 == variableId) {
            setViewModel((ProjectSummary) value);
            return true;
        }
        return false;
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending bit 1; j still refreshes everything,
            // because mask 3 covers both bits.
            dirtyFlags = 2L;
        }
        x();
    }

    public final void setViewModel(ProjectSummary viewModel) {
        F(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        x();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object obj) {
        if (localFieldId == 0) {
            ProjectSummary changed = (ProjectSummary) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void j() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProjectSummary viewModel = this.viewModel;
        String labelText = null;
        boolean includeArchived = false;
        String rangeSuffix = null;
        String pathLabel = null;
        ArrayList chartData = null;
        ArrayList parentChartData = null;

        if ((localDirtyFlags & 3L) != 0L) {
            // A null summary leaves every value null and archived false, so the total label falls
            // back to pie_description_all and both charts receive null data.
            if (viewModel != null) {
                includeArchived = viewModel.archived;
                parentChartData = viewModel.items;
                pathLabel = viewModel.description;
                chartData = viewModel.tasks;
                rangeSuffix = viewModel.name;
            }
            if ((localDirtyFlags & 3L) != 0L) {
                // Bit 8 marks an archived summary and bit 4 a non-archived one; only bit 8 is read
                // below.
                localDirtyFlags |= includeArchived ? 8L : 4L;
            }
        }

        String projectText;
        // With archived true, totalLabel gets pie_description_project formatted with the summary's
        // color; otherwise it gets pie_description_all.
        if ((localDirtyFlags & 8L) != 0L) {
            String formattedRange = viewModel != null ? viewModel.color : null;
            projectText = totalLabel.getResources().getString(R.string.pie_description_project, formattedRange);
        } else {
            projectText = null;
        }

        if ((localDirtyFlags & 3L) != 0L) {
            labelText = !includeArchived
                ? totalLabel.getResources().getString(R.string.pie_description_all)
                : projectText;
        }

        if ((localDirtyFlags & 3L) != 0L) {
            projectChart.setData(chartData);
            BindingAdapters.setText(totalLabel, labelText);
            BindingAdapters.setText(parentLabel, pathLabel);
            parentChart.setData(parentChartData);
            BindingAdapters.setText(rangeLabel, rangeSuffix);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
