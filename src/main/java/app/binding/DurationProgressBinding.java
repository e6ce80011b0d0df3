/*
 * Abstract holder that keeps references to a label, a progress bar and a duration widget, plus two
 * public slots for a Project value and a TimeTotals value. The two setters are left to subclasses,
 * which decide how those values reach the views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.model2.Project;
import app.progress.TimeTotals;

import com.sybemex.jiffy.views.DurationWrapper;

public abstract class DurationProgressBinding extends q_2 {
    public Project durationData;
    public final TextView labelView;
    public final ProgressBar progressBar;
    public final DurationWrapper durationView;
    public TimeTotals statusData;

    public DurationProgressBinding(Object obj, View view, TextView textView, ProgressBar progressBar, DurationWrapper durationWrapper) {
        super(2, view, obj);
        this.labelView = textView;
        this.progressBar = progressBar;
        this.durationView = durationWrapper;
    }

    public abstract void setDurationData(Project project);

    public abstract void setStatusData(TimeTotals timeTotals);
}
