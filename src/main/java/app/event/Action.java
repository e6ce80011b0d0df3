package app.event;

/**
 * Base of the events posted on the bus: the subclass carries the payload and its class tells the kind.
 */
public abstract class Action {
}
