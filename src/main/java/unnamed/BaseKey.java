package unnamed;

/**
 * Common supertype of the key classes; it holds nothing itself.
 */
public abstract class BaseKey {
}
