/*
 * Abstract binding base that only holds the ThinStackedBarChart view passed in at construction.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

import com.sybemex.jiffy.views.ThinStackedBarChart;

public abstract class StackedBarChartBinding extends q_2 {
    public final ThinStackedBarChart chart;

    public StackedBarChartBinding(Object obj, View view, ThinStackedBarChart thinStackedBarChart) {
        super(1, view, obj);
        this.chart = thinStackedBarChart;
    }
}
