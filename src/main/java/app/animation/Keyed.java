package app.animation;

/**
 * A list row whose stable id is derived from the uuid of what it shows.
 */
public interface Keyed {
    long getStableId();
}
