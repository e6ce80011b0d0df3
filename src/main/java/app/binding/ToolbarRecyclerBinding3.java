package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.summary.SummaryModel;
import app.ui2.Labeled;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base binding for a screen with a toolbar, a recycler list and three radio groups. Subclasses
 * implement the setters for viewModel and viewState.
 */
public abstract class ToolbarRecyclerBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RadioGroup radioGroup;
    /**
     * Holds the view passed as view2, which is separate from the root view given to the
     * superclass.
     */
    public final View view;
    public final RecyclerView recyclerView;
    public final RadioGroup radioGroup2;
    public final RadioButton radioButton;
    public final RadioGroup radioGroup3;
    public final TextView textView;
    public final TextView textView2;
    public final MaterialToolbar toolbar;

    public SummaryModel viewModel;

    public Labeled viewState;

    public ToolbarRecyclerBinding3(Object obj, View view, ConstraintLayout constraintLayout, RadioGroup radioGroup, View view2, RecyclerView recyclerView, RadioGroup radioGroup2, RadioButton radioButton, RadioGroup radioGroup3, TextView textView, TextView textView2, MaterialToolbar materialToolbar) {
        super(1, view, obj);
        this.rootLayout = constraintLayout;
        this.radioGroup = radioGroup;
        this.view = view2;
        this.recyclerView = recyclerView;
        this.radioGroup2 = radioGroup2;
        this.radioButton = radioButton;
        this.radioGroup3 = radioGroup3;
        this.textView = textView;
        this.textView2 = textView2;
        this.toolbar = materialToolbar;
    }

    public abstract void setViewState(Labeled labeled);

    public abstract void setViewModel(SummaryModel summaryModel);
}
