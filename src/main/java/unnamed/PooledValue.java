/*
 * Mutable holder that pairs a value with an index and a timestamp.
 */
package unnamed;

public final class PooledValue {
    public long timestamp;
    public int index;
    public Object value;
}
