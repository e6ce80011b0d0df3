/*
 * Gives a family of message classes a shared default-instance cache, reflective invocation, and
 * field-by-field equals, hashCode and toString. a(Class) looks an instance up in the concurrent
 * map zzb. If none is there, it forces class initialization and then allocates one and caches its
 * d(6) result; c registers an instance under xs3.class. equals and hashCode both walk the schema
 * that kq3.c.a returns for the runtime class, three ints per field, decoding a type code and an
 * offset from each entry. Both finish with zzc, and hashCode caches its result in zza.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class wm3 extends lj3 {
    /**
     * Keys are classes, values the instances returned by a(). ConcurrentHashMap lets threads read
     * and register without a lock, and it rejects null keys and values, hence the null check
     * before put.
     */
    private static final Map zzb = new ConcurrentHashMap();
    /**
     * Compared last in equals and mixed in last by hashCode, so messages whose schema fields match
     * but whose zzc differ are unequal.
     */
    protected lr3 zzc;

    /**
     * a() calls this with 6 on a freshly allocated instance and caches whatever non-null object it
     * returns.
     */
    public abstract Object d(int i);

    /**
     * Invokes method on protobufMessage. Access failures go to lm.h and the method then returns
     * null, while a RuntimeException or Error thrown inside the target is rethrown as itself
     * rather than wrapped, so callers see the original type.
     */
    public static Object b(Method method, wm3 protobufMessage, Object... args) {
        try {
            return method.invoke(protobufMessage, args);
        } catch (IllegalAccessException e) {
            lm.h("Couldn't use Java reflection to implement protocol message reflection.", e);
            return null;
        } catch (InvocationTargetException e2) {
            Throwable cause = e2.getCause();
            // A checked cause cannot be rethrown without declaring it, so only unchecked causes
            // propagate; a checked one goes to lm.h and null is returned after it.
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            } else if (cause instanceof Error) {
                throw ((Error) cause);
            } else {
                lm.h("Unexpected exception thrown by generated accessor method.", cause);
                return null;
            }
        }
    }

    /**
     * Lookup order is cache, then class initialization, then allocation; IllegalStateException is
     * thrown if none of them yields an instance.
     */
    public static wm3 a(Class cls) {
        Map map = zzb;
        wm3 protobufMessage = (wm3) map.get(cls);
        if (protobufMessage == null) {
            try {
                // Initializing cls runs its static initializer, so anything it puts into zzb is
                // found by the second lookup.
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                // cls is already loaded, so looking it up by name through its own loader is not
                // expected to fail; if it does, the checked exception becomes
                // IllegalStateException.
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            protobufMessage = (wm3) map.get(cls);
        }
        if (protobufMessage == null) {
            try {
                // Allocates a bare instance of cls through ks3.a.allocateInstance and caches its
                // d(6) result, not the allocated object itself.
                protobufMessage = (wm3) ((wm3) ks3.a.allocateInstance(cls)).d(6);
                if (protobufMessage != null) {
                    map.put(cls, protobufMessage);
                } else {
                    throw new IllegalStateException();
                }
            } catch (InstantiationException e2) {
                throw new IllegalStateException(e2);
            }
        }
        return protobufMessage;
    }

    /**
     * Stores instance under xs3.class whatever its runtime class, so a later a(xs3.class) finds it
     * on the first lookup.
     */
    public static void c(xs3 instance) {
        zzb.put(xs3.class, instance);
    }

    /**
     * Messages are equal only if they have the same runtime class, every schema entry matches, and
     * zzc matches.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof keeps different subclasses unequal, and the schema below
        // is looked up for this class only.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        qp3 schemaFor = kq3.c.a(getClass());
        wm3 protobufMessage = (wm3) obj;
        sr3 unknownFieldSchema = schemaFor.j;
        int[] fields = schemaFor.a;
        int length = fields.length;
        // Each field takes three ints in fields, so i steps by 3; r(i) gives the packed
        // type-and-offset word for the entry starting at i.
        for (int i = 0; i < length; i += 3) {
            int typeAndOffset = schemaFor.r(i);
            // The low 20 bits (mask 1048575) hold the offset the values are fetched with; qp3.q
            // extracts the type code that selects the case below.
            long offset = (long) (typeAndOffset & 1048575);
            switch (qp3.q(typeAndOffset)) {
                case 0:
                    // For codes 0 to 17, schemaFor.e must hold for the entry before values are
                    // compared. Doubles here and floats in case 1 are compared by bit pattern, so
                    // two NaNs with the same bits are equal while 0.0 and -0.0 differ.
                    if (!schemaFor.e(this, protobufMessage, i) || Double.doubleToLongBits(ks3.c.i(offset, this)) != Double.doubleToLongBits(ks3.c.i(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                case 1:
                    if (!schemaFor.e(this, protobufMessage, i) || Float.floatToIntBits(ks3.c.j(offset, this)) != Float.floatToIntBits(ks3.c.j(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                case 2:
                    // Codes 2, 3, 5, 14 and 16 compare values from ks3.b; codes 4, 6, 11, 12, 13
                    // and 15 compare values from ks3.a.
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.b(offset, this) != ks3.b(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 3:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.b(offset, this) != ks3.b(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 4:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.a(offset, this) != ks3.a(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 5:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.b(offset, this) != ks3.b(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 6:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.a(offset, this) != ks3.a(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 7:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.c.v(offset, this) != ks3.c.v(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 8:
                    // Codes 8, 9, 10 and 17 compare object values through uq3.a rather than with
                    // ==.
                    if (!schemaFor.e(this, protobufMessage, i) || !uq3.a(ks3.c(offset, this), ks3.c(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                case 9:
                    if (!schemaFor.e(this, protobufMessage, i) || !uq3.a(ks3.c(offset, this), ks3.c(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                case 10:
                    if (!schemaFor.e(this, protobufMessage, i) || !uq3.a(ks3.c(offset, this), ks3.c(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                case 11:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.a(offset, this) != ks3.a(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 12:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.a(offset, this) != ks3.a(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 13:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.a(offset, this) != ks3.a(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 14:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.b(offset, this) != ks3.b(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 15:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.a(offset, this) != ks3.a(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 16:
                    if (!schemaFor.e(this, protobufMessage, i) || ks3.b(offset, this) != ks3.b(offset, protobufMessage)) {
                        return false;
                    }
                    break;
                case 17:
                    if (!schemaFor.e(this, protobufMessage, i) || !uq3.a(ks3.c(offset, this), ks3.c(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                    // Codes 18 to 50 skip the schemaFor.e check and compare the object values with
                    // uq3.a directly.
                    if (!uq3.a(ks3.c(offset, this), ks3.c(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                case 50:
                    if (!uq3.a(ks3.c(offset, this), ks3.c(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68: {
                    // Oneof fields: the active case must match before the values are compared
                    long offset2 = ((long) (fields[i + 2] & 1048575));
                    // fields[i + 2] holds a second offset, masked the same way; the ints there
                    // must be equal in both messages before uq3.a compares the values at offset.
                    if (ks3.a(offset2, this) != ks3.a(offset2, protobufMessage) || !uq3.a(ks3.c(offset, this), ks3.c(offset, protobufMessage))) {
                        return false;
                    }
                    break;
                }
                // Codes outside 0 to 68 do not affect equality.
                default:
                    break;
            }
        }
        unknownFieldSchema.getClass();
        // Once every schema entry matches, zzc alone decides the result.
        if (this.zzc.equals(protobufMessage.zzc)) {
            return true;
        }
        return false;
    }

    /**
     * Returns zza when it is nonzero. Otherwise it folds each field in as result * 53 + fieldHash,
     * then mixes in zzc and caches the total. A total of 0 looks the same as the empty cache, so
     * it is recomputed on every call.
     */
    @Override
    public final int hashCode() {
        int i = this.zza;
        if (i != 0) {
            return i;
        }
        qp3 schemaFor = kq3.c.a(getClass());
        int[] fields = schemaFor.a;
        int length = fields.length;
        int result = 0;
        for (int index = 0; index < length; index += 3) {
            int typeAndOffset = schemaFor.r(index);
            // The entry's first int is passed to schemaFor.g, which only codes 51 to 68 use.
            int number = fields[index];
            long offset = (long) (1048575 & typeAndOffset);
            switch (qp3.q(typeAndOffset)) {
                case 0:
                    // Double fields hash their doubleToLongBits value, the same bit pattern equals
                    // compares, so equal messages give equal hashes here.
                    result = (result * 53) + dn3.a(Double.doubleToLongBits(ks3.c.i(offset, this)));
                    break;
                case 1:
                    result = (result * 53) + Float.floatToIntBits(ks3.c.j(offset, this));
                    break;
                case 2:
                    result = (result * 53) + dn3.a(ks3.b(offset, this));
                    break;
                case 3:
                    result = (result * 53) + dn3.a(ks3.b(offset, this));
                    break;
                case 4:
                    result = (result * 53) + ks3.a(offset, this);
                    break;
                case 5:
                    result = (result * 53) + dn3.a(ks3.b(offset, this));
                    break;
                case 6:
                    result = (result * 53) + ks3.a(offset, this);
                    break;
                case 7:
                    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
                    result = (result * 53) + (ks3.c.v(offset, this) ? 1231 : 1237);
                    break;
                case 8:
                    result = (result * 53) + ((String) ks3.c(offset, this)).hashCode();
                    break;
                case 9:
                case 17: {
                    Object object = ks3.c(offset, this);
                    // A null value for codes 9 and 17 contributes 37 instead of throwing.
                    result = (result * 53) + (object != null ? object.hashCode() : 37);
                    break;
                }
                case 10:
                    result = (result * 53) + ks3.c(offset, this).hashCode();
                    break;
                case 11:
                    result = (result * 53) + ks3.a(offset, this);
                    break;
                case 12:
                    result = (result * 53) + ks3.a(offset, this);
                    break;
                case 13:
                    result = (result * 53) + ks3.a(offset, this);
                    break;
                case 14:
                    result = (result * 53) + dn3.a(ks3.b(offset, this));
                    break;
                case 15:
                    result = (result * 53) + ks3.a(offset, this);
                    break;
                case 16:
                    result = (result * 53) + dn3.a(ks3.b(offset, this));
                    break;
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                    // Codes 18 to 50 hash the stored object as a whole.
                    result = (result * 53) + ks3.c(offset, this).hashCode();
                    break;
                case 51:
                    // Codes 51 to 68 contribute only when schemaFor.g is true for the entry;
                    // otherwise result is left as it is, not multiplied by 53.
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + dn3.a(Double.doubleToLongBits(((Double) ks3.c(offset, this)).doubleValue()));
                    }
                    break;
                case 52:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + Float.floatToIntBits(((Float) ks3.c(offset, this)).floatValue());
                    }
                    break;
                case 53:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + dn3.a(((Long) ks3.c(offset, this)).longValue());
                    }
                    break;
                case 54:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + dn3.a(((Long) ks3.c(offset, this)).longValue());
                    }
                    break;
                case 55:
                    if (schemaFor.g(number, index, this)) {
                        // Codes 55, 57, 62, 63, 64 and 66 take their contribution from qp3.o for
                        // the offset.
                        result = (result * 53) + qp3.o(this, offset);
                    }
                    break;
                case 56:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + dn3.a(((Long) ks3.c(offset, this)).longValue());
                    }
                    break;
                case 57:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + qp3.o(this, offset);
                    }
                    break;
                case 58:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + (((Boolean) ks3.c(offset, this)).booleanValue() ? 1231 : 1237);
                    }
                    break;
                case 59:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + ((String) ks3.c(offset, this)).hashCode();
                    }
                    break;
                case 60:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + ks3.c(offset, this).hashCode();
                    }
                    break;
                case 61:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + ks3.c(offset, this).hashCode();
                    }
                    break;
                case 62:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + qp3.o(this, offset);
                    }
                    break;
                case 63:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + qp3.o(this, offset);
                    }
                    break;
                case 64:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + qp3.o(this, offset);
                    }
                    break;
                case 65:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + dn3.a(((Long) ks3.c(offset, this)).longValue());
                    }
                    break;
                case 66:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + qp3.o(this, offset);
                    }
                    break;
                case 67:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + dn3.a(((Long) ks3.c(offset, this)).longValue());
                    }
                    break;
                case 68:
                    if (schemaFor.g(number, index, this)) {
                        result = (result * 53) + ks3.c(offset, this).hashCode();
                    }
                    break;
                default:
                    break;
            }
        }
        schemaFor.j.getClass();
        // Example: a single code-7 entry holding true with a zzc hash of h gives 0 * 53 + 1231 =
        // 1231, then 1231 * 53 + h = 65243 + h.
        int hashCode = (result * 53) + this.zzc.hashCode();
        this.zza = hashCode;
        return hashCode;
    }

    /**
     * Prefixes super.toString() with "# ", then passes the same builder to xu.p0 with 0 and
     * returns its contents.
     */
    @Override
    public final String toString() {
        String description = super.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("# ");
        sb.append(description);
        xu.p0(this, sb, 0);
        return sb.toString();
    }
}
