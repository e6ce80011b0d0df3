package app.model;

/**
 * A row holder that a binding takes as its click target (variable 50): a click posts the action
 * of the holder's item.
 */
public interface Selectable {
}
