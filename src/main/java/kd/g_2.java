/*
 * Wraps a Throwable as a failure value. Two wrappers are equal when their throwables are equal,
 * and the string form is Failure(...).
 */
package kd;

import java.io.Serializable;

public final class g_2 implements Serializable {
    public final Throwable q;

    public g_2(Throwable exception) {
        this.q = exception;
    }

    public final boolean equals(Object obj) {
        return obj instanceof g_2 && kotlin.jvm.internal.Intrinsics.areEqual(this.q, ((g_2) obj).q);
    }

    public final int hashCode() {
        return this.q.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.q + ')';
    }
}
