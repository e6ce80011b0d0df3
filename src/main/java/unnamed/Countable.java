package unnamed;

/**
 * Marks the read-only iterators and collections.
 */
public interface Countable {
}
