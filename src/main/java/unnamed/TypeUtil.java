package unnamed;

import java.lang.reflect.Modifier;

/** Checks on classes that are to be instantiated. */
public final class TypeUtil {
    private TypeUtil() {
    }

    /** Why the class can't be instantiated (an interface or abstract class), or null. */
    public static String instantiationProblem(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter"
                    + " for this type. Interface name: " + clazz.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a"
                    + " TypeAdapter for this type. Class name: " + clazz.getName();
        }
        return null;
    }
}
