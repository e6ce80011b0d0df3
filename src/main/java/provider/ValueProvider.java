package provider;

/**
 * Makes the value of one job; a TaskQueueImpl calls get once and hands the value on.
 */
public interface ValueProvider {
    Object get();
}
