package app.timegrid;

/**
 * Marker interface.
 */
public interface Marker {}
