/*
 * Holds one TypedWrapper, created with a fixed byte argument on construction.
 */
package unnamed;

public final class Holder
{
    public final TypedWrapper helper;

    public Holder()
    {
        helper = new TypedWrapper((byte)29);
    }
}
