/*
 * Wraps any value, including null, in an object with value equality. Two holders are equal when
 * ColumnListUtil.areEqual holds for their values, and the hash is the value's hash, or 0 for null.
 * toString prints "Value(x)", except for SpecialValue instances, which print as themselves.
 */
package unnamed;

public final class ValueHolder3 {
    public static final ValueCompanion NULL_VALUE = new ValueCompanion();
    public final Object value;

    public ValueHolder3(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ValueHolder3) {
            return ColumnListUtil.areEqual(this.value, ((ValueHolder3) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (!(obj instanceof SpecialValue)) {
            return "Value(" + obj + ")";
        }
        return obj.toString();
    }
}
