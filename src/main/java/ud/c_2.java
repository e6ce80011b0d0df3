package ud;

/**
 * A function of one argument that yields a value.
 */
public interface c_2 {
    Object n(Object obj);
}
