package unnamed;

/**
 * Common base of the holders.
 */
public abstract class HolderBase {
}
