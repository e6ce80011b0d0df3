/*
 * Binds an EntryLookup view model to the graph view by handing its chartLayout to the chart.
 * Setting variable 73, or an observed change to field 0 or 17, marks a bit. v() marks the
 * full-rebind bit 0x4. l() calls setData whenever any of the three bits is pending.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.charts.ChartDataSet;
import app.projects.EntryLookup;
import nu.tortevio.andchart.GraphView;

public final class GraphBinding extends GraphViewBinding {

    /**
     * Starts at zero and this constructor does not call v(), so t() stays false until a variable
     * is set, a field change arrives or v() runs.
     */
    public long dirtyFlags;

    public GraphBinding(Object bindingComponent, View root, LinearLayout layout, GraphView chart) {
        super(bindingComponent, root, layout, chart);
    }

    @Override
    public final void v() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        super.D();
    }

    @Override
    public final boolean t() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object observable) {
        if (localFieldId != 0)
            return false;
        EntryLookup observedItem = (EntryLookup) observable;
        boolean observedFieldsChanged = false;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 17) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        return observedFieldsChanged;
    }

    @Override
    public final boolean G(int variableId, Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            // A value that is not an EntryLookup throws ClassCastException here; null is accepted.
            EntryLookup viewModel = (EntryLookup) variable;
            I(0, viewModel);
            this.viewModel = viewModel;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            D();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EntryLookup viewModel = this.viewModel;
        ChartDataSet viewModelChartLayout = null;

        // Each of the bits 0x1, 0x2 and 0x4 falls inside 0x7; with no view model the chart is
        // handed null.
        long viewModelMask = (dirtyFlags & 0x7L);
        if (viewModelMask != 0) {
            if (viewModel != null) {
                viewModelChartLayout = viewModel.chartLayout;
            }
        }

        long viewModelMask1 = (dirtyFlags & 0x7L);
        if (viewModelMask1 != 0) {
            this.chart.setData(viewModelChartLayout);
        }
    }
}
