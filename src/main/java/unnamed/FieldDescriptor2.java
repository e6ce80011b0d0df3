/*
 * Concrete subclass that passes its two ints and class unchanged to BaseSpec.
 */
package unnamed;

public final class FieldDescriptor2 extends BaseSpec
{
    public FieldDescriptor2(final int n, final int n2, final Class clazz) {
        super(n, n2, clazz);
    }
}
