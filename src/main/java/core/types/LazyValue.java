package core.types;

/**
 * A value that is computed when it is first asked for.
 */
public interface LazyValue {
    Object getValue();
}
