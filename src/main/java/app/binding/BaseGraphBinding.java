/*
 * Holds a graph screen's container layout and chart view beside an EntryLookup view model, leaving
 * all binding work to subclasses; the view model stays null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.q_2;
import nu.tortevio.andchart.GraphView;
import app.projects.EntryLookup;

public abstract class BaseGraphBinding extends q_2 {
    public EntryLookup viewModel;
    public final LinearLayout container;
    public final GraphView chart;

    public BaseGraphBinding(Object object, View view, LinearLayout linearLayout, GraphView graphView) {
        super(1, view, object);
        this.container = linearLayout;
        this.chart = graphView;
    }
}
