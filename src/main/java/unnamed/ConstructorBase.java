package unnamed;

import java.lang.reflect.Constructor;

/**
 * Holds the no-argument constructor of a class.
 */
public abstract class ConstructorBase {
    public final Constructor constructor;

    protected ConstructorBase(Class cls) throws NoSuchMethodException {
        this.constructor = cls.getDeclaredConstructor();
    }
}
