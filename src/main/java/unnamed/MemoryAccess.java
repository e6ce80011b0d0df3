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

    /** The object field of target at the given field offset. */
    public static Object getObject(long offset, Object target) {
        return UnsafeAccess.UNSAFE.getObject(target, offset);
    }

    /** Sets the object field of target at the given field offset. */
    public static void putObject(long offset, Object target, Object value) {
        UnsafeAccess.UNSAFE.putObject(target, offset, value);
    }
}
