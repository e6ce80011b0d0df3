/*
 * Abstract base that implements Interceptor and adds no members of its own.
 */
package unnamed;

public abstract class BaseInterceptor implements Interceptor {
}
