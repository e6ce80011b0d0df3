package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

/**
 * The JVM's Unsafe instance, found by UnsafeLookup; the coroutine copies read field offsets and
 * swap fields through it.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            UNSAFE = (Unsafe) AccessController.doPrivileged(new UnsafeLookup((byte) 0));
        } catch (PrivilegedActionException e) {
            throw new ExceptionInInitializerError(e.getCause());
        }
    }

    private UnsafeAccess() {
    }
}
