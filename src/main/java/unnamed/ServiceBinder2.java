package unnamed;

/**
 * Binds to a service.
 */
public interface ServiceBinder2 {
}
