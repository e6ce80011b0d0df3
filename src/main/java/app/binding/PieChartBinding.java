/*
 * Holds two pie charts and three text views for a project summary layout. setViewModel is
 * abstract, so a subclass decides how a summary fills them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.projectpage.ProjectSummary;

import com.sybemex.jiffy.views.SimplePieChart;

public abstract class PieChartBinding extends q_2 {
    public final SimplePieChart chart;
    public final TextView titleView;
    public final TextView valueView;
    public final SimplePieChart secondChart;
    public final TextView subtitleView;
    public ProjectSummary viewModel;

    public PieChartBinding(Object obj, View view, SimplePieChart simplePieChart, TextView textView, TextView textView2, SimplePieChart simplePieChart2, TextView textView3) {
        super(1, view, obj);
        this.chart = simplePieChart;
        this.titleView = textView;
        // Constructor arguments run chart, title, subtitle, second chart, value, which is not the
        // order the fields are declared in.
        this.subtitleView = textView2;
        this.secondChart = simplePieChart2;
        this.valueView = textView3;
    }

    public abstract void setViewModel(ProjectSummary projectSummary);
}
