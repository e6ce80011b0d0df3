package unnamed;

/**
 * Common base of the classes that check their input.
 */
public abstract class CheckUtil {
}
