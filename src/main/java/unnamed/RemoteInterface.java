package unnamed;

/**
 * Common supertype of the interfaces served through a Binder.
 */
public interface RemoteInterface {
}
