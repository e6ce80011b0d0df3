package unnamed;

/**
 * A sequence read by position, from 0 to size() - 1.
 */
public interface IndexedSequence {
    int size();

    Object get(int index);
}
