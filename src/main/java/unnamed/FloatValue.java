/*
 * A mutable holder for a single float, read and written through value.
 */
package unnamed;

public final class FloatValue
{
    public float value;
}
