package unnamed;

/**
 * Common supertype of the listener and source interfaces.
 */
public interface ListenerBase {
}
