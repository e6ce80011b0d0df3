/*
 * Abstract holder for a duration row that keeps a label, a progress bar and a DurationWrapper as
 * final fields and passes 2 and the root up to q_2. entry and progress are public fields whose
 * setters are abstract, so each concrete subclass decides how a new Project or TimeTotals reaches
 * the views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model2.Project;
import app.progress.TimeTotals;
import com.sybemex.jiffy.views.DurationWrapper;

public abstract class DurationBinding2 extends androidx.databinding.q_2 {

    public Project entry;
    public TimeTotals progress;
    public final TextView label;
    public final ProgressBar progressBar;
    public final DurationWrapper durationView;

    public DurationBinding2(Object dataBindingComponent, View root, TextView label, ProgressBar progressBar, DurationWrapper durationWrapper) {
        super(2, root, dataBindingComponent);
        this.label = label;
        this.progressBar = progressBar;
        this.durationView = durationWrapper;
    }

    public abstract void setProgress(TimeTotals totals);

    public abstract void setEntry(Project e);
}
