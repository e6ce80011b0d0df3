package app.projectpage;

import app.ui2.AnalyticsFragment;
import app.util2.DurationWidget;

/**
 * A screen that picks a duration: TimeSetListener's default variant stores the picked hours and
 * minutes here and shows them in durationInput.
 */
public class ProjectDurationPicker extends AnalyticsFragment {
    public int hours;
    public int minutes;
    public DurationWidget durationInput;
}
