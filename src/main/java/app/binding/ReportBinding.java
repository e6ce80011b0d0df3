/*
 * Holds a report layout's action button, pie chart and four labels, all fixed at construction. It
 * also has two model fields, a totals item and a chart screen, that are not final and are left
 * null by the constructor. The text views are assigned to labels one to four in argument order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.projects.TotalsItem;
import app.projects.ChartScreen;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.views.SimplePieChart;

public abstract class ReportBinding extends q_2 {
    public final MaterialButton actionButton;
    public final SimplePieChart chart;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public TotalsItem primaryModel;
    public ChartScreen secondaryModel;

    public ReportBinding(Object obj, View view, MaterialButton materialButton, SimplePieChart simplePieChart, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(0, view, obj);
        this.actionButton = materialButton;
        this.chart = simplePieChart;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
    }
}
