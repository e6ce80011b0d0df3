package app.viewmodel;

/**
 * What an activity's component offers to code that looks it up from the activity.
 */
public interface ActivityEntryPoint {
}
