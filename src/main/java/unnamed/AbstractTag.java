package unnamed;

/**
 * Common supertype of the named tags; it holds nothing itself.
 */
public abstract class AbstractTag {
}
