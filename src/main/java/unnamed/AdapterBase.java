package unnamed;

/**
 * Common base of the adapters.
 */
public abstract class AdapterBase {
}
