package reflection;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Type helpers of app.reflect.TypeToken; they hand on to gson's type utilities.
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    /** An equal type made of serializable parts. */
    public static Type normalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class rawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean typesEqual(Type first, Type second) {
        return $Gson$Types.equals(first, second);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
