/*
 * Source of a single Object value, returned by get.
 */
package unnamed;

public interface Supplier2 {
    Object get();
}
