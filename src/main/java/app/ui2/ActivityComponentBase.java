package app.ui2;

import app.viewmodel.ActivityEntryPoint;

/**
 * Base of an activity's component; it is also the entry point that view model lookups cast it to.
 */
public abstract class ActivityComponentBase implements ActivityComponent, ActivityEntryPoint {
}
