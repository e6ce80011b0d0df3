/*
 * A ListenerBase whose single method returns a value on demand.
 */
package unnamed;

public interface ValueSupplier extends ListenerBase {
    Object get();
}
