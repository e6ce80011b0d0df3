package app.event;

/**
 * Field-less: asks the activity's handlers to open the list of absences.
 */
public class QueryEvent extends Action {
}
