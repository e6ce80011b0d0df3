package unnamed;

/**
 * Something that has a number of elements.
 */
public interface Sized {
    int size();
}
