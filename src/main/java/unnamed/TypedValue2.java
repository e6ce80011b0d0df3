/*
 * Value tagged with an int kind and an optional payload; shared instances for kinds 2 and 3 carry
 * no payload. Equality needs equal kinds and then depends on ordinalOf(kind): ordinal 0 compares
 * payloads, ordinals 1 and 2 count as equal, and other ordinals never match.
 */
package unnamed;

import java.util.Arrays;

public final class TypedValue2 {
    public static final TypedValue2 KIND_TWO_VALUE;
    public static final TypedValue2 KIND_THREE_VALUE;

    public int kind;

    public Object payload;

    static {
        TypedValue2 kindTwo = new TypedValue2();
        kindTwo.kind = 2;
        KIND_TWO_VALUE = kindTwo;
        TypedValue2 kindThree = new TypedValue2();
        kindThree.kind = 3;
        KIND_THREE_VALUE = kindThree;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof TypedValue2)) {
            return false;
        }
        TypedValue2 other = (TypedValue2) o;
        if (this.kind != other.kind) {
            return false;
        }
        switch (StringUtils.ordinalOf(this.kind)) {
            case 0:
                // The same payload reference, both null included, matches; otherwise this
                // payload's equals decides.
                return this.payload == other.payload
                        || this.payload.equals(other.payload);
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash combines the kind's name with the payload, so equal kinds with equal payloads
        // hash alike.
        return Arrays.hashCode(new Object[] {StringUtils.nameOf(kind), payload});
    }

    @Override
    public String toString() {
        return RpcErrorStyle.INSTANCE.format(this, false);
    }
}
