/*
 * Pulls the Throwable out of a g_2 failure wrapper and returns null for any other value.
 */
package kd;

import java.io.Serializable;

public abstract class h_2 implements Serializable {
    public static final int q = 0;

    public static final Throwable a(Object value) {
        return value instanceof g_2 ? ((g_2) value).q : null;
    }
}
