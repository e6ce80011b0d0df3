/*
 * Holds a value with a byte tag; f returns the stored value and uses neither the tag nor its
 * container argument.
 */
package unnamed;

public final class ValueHolder2 implements dw {
    public final byte tag;
    public final Object value;

    public ValueHolder2(Object value, byte tag) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final Object f(k9 container) {
        byte tag = this.tag;
        Object value = this.value;
        return value;
    }
}
