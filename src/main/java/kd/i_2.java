/*
 * A lazy value shared between threads. The initializer runs at most once under the monitor s, and
 * its result is cached in the volatile r.
 */
package kd;

import java.io.Serializable;

public final class i_2 implements c_2, Serializable {
    public ud.a_2 q;
    public volatile Object r;
    public final Object s;

    public i_2(ud.a_2 initializer) {
        this.q = initializer;
        this.r = j_2.a;
        this.s = this;
    }

    public Object getValue() {
        Object value = this.r;
        j_2 uninitialized = j_2.a;
        // The volatile read skips the lock once a value is set. The second read under the lock
        // keeps two racing threads from both running the initializer.
        if (value != uninitialized) {
            return value;
        } else {
            synchronized (this.s) {
                value = this.r;
                if (value == uninitialized) {
                    ud.a_2 initializer = this.q;
                    value = initializer.c();
                    this.r = value;
                    // The initializer reference is dropped after its single use, so whatever it
                    // holds can be collected.
                    this.q = null;
                }
            }

            return value;
        }
    }

    public String toString() {
        // Reads r without forcing initialization.
        return this.r != j_2.a ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
