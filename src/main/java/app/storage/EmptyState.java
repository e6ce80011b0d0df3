package app.storage;

/**
 * The value a drawer item factory yields when it has no item to show.
 */
public final class EmptyState {
}
