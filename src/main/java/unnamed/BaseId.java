package unnamed;

/**
 * Common supertype of the id classes; it holds nothing itself.
 */
public abstract class BaseId {
}
