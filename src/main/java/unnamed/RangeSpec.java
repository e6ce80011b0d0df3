/*
 * Subclass of BaseSpec that passes two ints and a class straight to the parent constructor.
 */
package unnamed;

public final class RangeSpec extends BaseSpec
{
    public RangeSpec(final int first, final int second, final Class clazz) {
        super(first, second, clazz);
    }
}
