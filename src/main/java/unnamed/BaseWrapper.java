package unnamed;

/**
 * Common supertype of the wrappers; it holds nothing itself.
 */
public abstract class BaseWrapper {
}
