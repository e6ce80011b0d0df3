package unnamed;

/**
 * Common base of the delegates.
 */
public abstract class DelegateBase {
}
