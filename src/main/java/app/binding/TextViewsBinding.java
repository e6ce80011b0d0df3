/*
 * Abstract binding over six text views showing a project's title, subtitle, date, duration, total
 * and amount, driven by a ProjectDisplay. The constructor stores each view and passes 1 to q_2.
 * viewModel starts null, and setViewModel, which subclasses implement, takes the ProjectDisplay.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.projectpage.ProjectDisplay;

public abstract class TextViewsBinding extends q_2
{
    public final TextView amountView;
    public final TextView dateView;
    public final TextView durationView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView totalView;
    public ProjectDisplay viewModel;
    
    /**
     * The parameter order differs from the field declaration order: title, subtitle, date,
     * duration, total, then amount.
     */
    public TextViewsBinding(final Object o, final View view, final TextView titleView, final TextView subtitleView, final TextView dateView, final TextView durationView, final TextView totalView, final TextView amountView) {
        super(1, view, o);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.durationView = durationView;
        this.totalView = totalView;
        this.amountView = amountView;
    }
    
    public abstract void setViewModel(final ProjectDisplay p0);
}
