package app.inject;

/**
 * Marks a scoped binding whose instance has not been created yet; also the lock taken while it
 * is created.
 */
public final class Uninitialized {
}
