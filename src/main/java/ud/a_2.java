package ud;

/**
 * A function of no arguments that yields a value.
 */
public interface a_2 {
    Object c();
}
