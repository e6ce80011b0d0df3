package app.event;

/**
 * Abstract and field-less, so it cannot be instantiated directly.
 */
public abstract class QueryEvent extends Action {
}
