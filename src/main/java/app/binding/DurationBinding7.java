/*
 * Abstract binding that holds a progress TextView, a ProgressBar and a DurationWrapper. The entry
 * field (a Project) and the project field (a TimeTotals) are filled by subclasses through the two
 * abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model2.Project;
import app.progress.TimeTotals;

import com.sybemex.jiffy.views.DurationWrapper;

public abstract class DurationBinding7 extends androidx.databinding.q_2 {
    /**
     * Left null by the constructor until setEntry runs in a subclass.
     */
    public Project entry;
    public final DurationWrapper durationWrapper;
    public final ProgressBar progressBar;
    public TimeTotals project;
    public final TextView progressText;

    public DurationBinding7(Object obj, View view, TextView textView, ProgressBar progressBar, DurationWrapper durationWrapper) {
        super(2, view, obj);
        this.progressText = textView;
        this.progressBar = progressBar;
        this.durationWrapper = durationWrapper;
    }

    public abstract void setEntry(Project entry);

    public abstract void setProject(TimeTotals timeTotals);
}
