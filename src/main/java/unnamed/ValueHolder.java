/*
 * Mutable holder of a flag, an x/y offset, an index and a value.
 */
package unnamed;

public final class ValueHolder {
    public boolean enabled;
    public float offsetX;
    public float offsetY;
    public int index;
    public Object value;
}
