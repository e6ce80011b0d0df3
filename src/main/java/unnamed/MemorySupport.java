package unnamed;

import java.lang.reflect.Field;

/**
 * Whether direct memory access through sun.misc.Unsafe can be had here, for arrays and for
 * direct buffers (which also need java.nio.Buffer's address field).
 */
public final class MemorySupport {
    public static final boolean arrayAccessAvailable = field("sun.misc.Unsafe", "theUnsafe");
    public static final boolean bufferAccessAvailable =
            arrayAccessAvailable && field("java.nio.Buffer", "address");

    private MemorySupport() {
    }

    private static boolean field(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            return field != null;
        } catch (Throwable e) {
            return false;
        }
    }
}
