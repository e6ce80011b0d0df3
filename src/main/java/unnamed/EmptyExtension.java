package unnamed;

/**
 * Adds nothing to Cache and holds no state of its own.
 */
public final class EmptyExtension extends Cache {}
