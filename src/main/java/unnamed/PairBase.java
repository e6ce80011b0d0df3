package unnamed;

/**
 * Common supertype of the pair value classes; it holds nothing itself.
 */
public abstract class PairBase {
}
