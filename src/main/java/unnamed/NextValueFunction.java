package unnamed;

/**
 * Function producing the next value of a sequence from the previous one.
 */
public interface NextValueFunction<T> extends ListenerBase {
    /** @return the next value in the iteration, null if none */
    T next(T t);
}
