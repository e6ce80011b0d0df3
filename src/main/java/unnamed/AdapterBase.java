package unnamed;

/**
 * Common base of the adapters.
 */
public abstract class AdapterBase {

    /** What the subclass hands in; NullBaseAdapter hands in nothing. */
    protected final Object source;

    protected AdapterBase() {
        this(null);
    }

    protected AdapterBase(Object source) {
        this.source = source;
    }
}
