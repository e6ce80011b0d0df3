package app.model;

/**
 * Marker interface with no members.
 */
public interface Selectable {
}
