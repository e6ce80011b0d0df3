package unnamed;

import libcore.io.Memory;

public abstract class MemoryAccess {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        // The class literal loads Memory here, so a missing class fails during initialization.
        Class<Memory> memoryClass = Memory.class;
    }

    public static Class getMemoryClass() {
        return Memory.class;
    }

    private static final sun.misc.Unsafe UNSAFE = findUnsafe();

    private static sun.misc.Unsafe findUnsafe() {
        try {
            java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The object field of target at the given field offset. */
    public static Object getObject(long offset, Object target) {
        return UNSAFE.getObject(target, offset);
    }

    /** Sets the object field of target at the given field offset. */
    public static void putObject(long offset, Object target, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
