/*
 * Privileged action that finds the sun.misc.Unsafe instance by scanning Unsafe's declared fields
 * and returning the first field value that is an Unsafe. Every kind does the same scan; kind 1
 * throws NoSuchFieldError when no field matches, while the others, including kinds outside 0 to 4,
 * return null. As a PrivilegedExceptionAction it can run under AccessController.doPrivileged,
 * which wraps the IllegalAccessException that run declares in a PrivilegedActionException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookup
        implements PrivilegedExceptionAction {
    public final byte kind;

    public UnsafeLookup(byte b) {
        this.kind = b;
    }

    @Override
    public final Object run()
            throws IllegalAccessException {
        byte b = this.kind;
        Object obj = null;
        switch (b) {
            case 0 : {
                Field[] fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    // setAccessible lets get read a private field.
                    field.setAccessible(true);
                    // get(null) reads a static field; on an instance field it would throw
                    // NullPointerException.
                    Object value = field.get(null);
                    Class<Unsafe> unsafeClass = Unsafe.class;
                    if (unsafeClass.isInstance(value)) {
                        obj = Unsafe.class.cast(value);
                        // break stops at the first match, so later fields are not read.
                        break;
                    }
                }
                // Null when no field holds an Unsafe.
                return obj;
            }
            case 1 : {
                Field[] fields = Unsafe.class.getDeclaredFields();
                int length = fields.length;
                for (int i = 0; i < length; ++i) {
                    Field field = fields[i];
                    field.setAccessible(true);
                    Object value = field.get(null);

                    if (Unsafe.class.isInstance(value)) {
                        // Returns at the first match instead of breaking out of the loop.
                        return Unsafe.class.cast(value);
                    }
                }
                // Unlike the other kinds, a failed search here is an error.
                throw new NoSuchFieldError("the Unsafe");
            }
            // Same scan as kind 0, ending in null when nothing matches.
            case 2 : {
                Field[] fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    Class<Unsafe> unsafeClass = Unsafe.class;
                    if (unsafeClass.isInstance(value)) {
                        obj = Unsafe.class.cast(value);
                        break;
                    }
                }
                return obj;
            }
            case 3 : {
                Field[] fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    Class<Unsafe> unsafeClass = Unsafe.class;
                    if (unsafeClass.isInstance(value)) {
                        obj = Unsafe.class.cast(value);
                        break;
                    }
                }
                return obj;
            }
            case 4 : {
                Field[] fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    Class<Unsafe> unsafeClass = Unsafe.class;
                    if (unsafeClass.isInstance(value)) {
                        obj = Unsafe.class.cast(value);
                        break;
                    }
                }
                return obj;
            }
        }
        // Kinds other than 0 through 4 fall out of the switch and run the same null-returning
        // scan.
        Field[] fields = Unsafe.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object value = field.get(null);
            Class<Unsafe> unsafeClass = Unsafe.class;
            if (unsafeClass.isInstance(value)) {
                obj = Unsafe.class.cast(value);
                break;
            }
        }
        return obj;
    }
}
