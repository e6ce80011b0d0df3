/*
 * An immutable, serializable pair of two nullable values, with equality and hashing over both
 * components and a "(first, second)" string form.
 */
package kd;

import java.io.Serializable;

public final class f_2 implements Serializable {
    public final Object q;
    public final Object r;

    public f_2(Object first, Object second) {
        this.q = first;
        this.r = second;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof f_2)) {
            return false;
        } else {
            // Pairs are equal when both components are equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.q, ((f_2) other).q) && kotlin.jvm.internal.Intrinsics.areEqual(this.r, ((f_2) other).r);
        }
    }

    public final int hashCode() {
        int firstHash = this.q == null ? 0 : this.q.hashCode();

        int secondHash;
        if (this.r == null) {
            secondHash = 0;
        } else {
            secondHash = this.r.hashCode();
        }

        // A null component counts as 0. Components hashing to 3 and 5 give 3·31 + 5 = 98, and
        // (null, null) gives 0.
        return firstHash * 31 + secondHash;
    }

    public final String toString() {
        return "(" + this.q + ", " + this.r + ')';
    }
}
