package unnamed;

/**
 * Common supertype of the interceptors.
 */
public interface Interceptor {
}
