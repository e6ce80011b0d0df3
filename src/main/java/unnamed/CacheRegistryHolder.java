/*
 * Holds one mutable CacheRegistry reference in a public field.
 */
package unnamed;

public final class CacheRegistryHolder {
    public CacheRegistry ownerState;
}
