/*
 * Abstract binding base for the summary screen. It holds the toolbar, title and subtitle, the
 * list, a divider, and three radio groups for grouping, range and schedule filter. It also holds a
 * SummaryViewState and a Labeled view state, which subclasses bind through the two abstract
 * setters. SummaryCheckedListener reacts to these radio groups and casts its Labeled to
 * SummaryFragment.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewstate.SummaryViewState;
import app.ui2.Labeled;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarRecyclerBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * The grouping buttons groupCustomer, groupProject and groupWorkGroup are the ids that
     * SummaryCheckedListener mode 0 tests.
     */
    public final RadioGroup groupingGroup;
    public final View divider;
    public final RecyclerView recyclerView;
    /**
     * The range buttons rangeYear, rangeMonth, rangeWeek and rangeDay are the ids that
     * SummaryCheckedListener mode 1 tests.
     */
    public final RadioGroup rangeGroup;
    public final RadioButton radioButton;
    /**
     * The filter buttons showWorkTime, showNonWorkTime and showAll are the ids that
     * SummaryCheckedListener tests in its default mode.
     */
    public final RadioGroup scheduleGroup;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialToolbar toolbar;

    public SummaryViewState viewModel;

    public Labeled viewState;

    public ToolbarRecyclerBinding3(Object obj, View view, ConstraintLayout constraintLayout, RadioGroup radioGroup, View view2, RecyclerView recyclerView, RadioGroup radioGroup2, RadioButton radioButton, RadioGroup radioGroup3, TextView textView, TextView textView2, MaterialToolbar materialToolbar) {
        super(1, view, obj);
        this.rootLayout = constraintLayout;
        this.groupingGroup = radioGroup;
        this.divider = view2;
        this.recyclerView = recyclerView;
        this.rangeGroup = radioGroup2;
        this.radioButton = radioButton;
        this.scheduleGroup = radioGroup3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.toolbar = materialToolbar;
    }

    /**
     * Subclasses store the Labeled and schedule a rebind.
     */
    public abstract void setViewState(Labeled labeled);

    public abstract void setViewModel(SummaryViewState summaryModel);
}
