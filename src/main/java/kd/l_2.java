/*
 * A lazy value with no locking. The first getValue runs initializer q and caches the result. q
 * must be assigned before that call, because the constructor leaves it null.
 */
package kd;

import java.io.Serializable;

public final class l_2 implements c_2, Serializable {
    public ud.a_2 q;
    public Object r;

    public l_2() {
        this.r = j_2.a;
    }

    public Object getValue() {
        if (this.r == j_2.a) {
            ud.a_2 initializer = this.q;
            this.r = initializer.c();
            this.q = null;
        }

        return this.r;
    }

    public String toString() {
        return this.r != j_2.a ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
