/*
 * Creates instances of a class by calling a stored method reflectively on a stored receiver, with
 * the class as its single argument, once TypeUtil reports no instantiation problem.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends InstanceCreatorRegistry {
    public final Method factoryMethod;
    public final Object instance;

    @Override
    public final Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        String problem = TypeUtil.instantiationProblem(clazz);
        if (problem != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(problem));
        }
        Object instance = this.instance;
        Object[] args = {clazz};
        // Checked exceptions from invoke propagate, and an exception thrown inside the factory
        // arrives wrapped in InvocationTargetException.
        return factoryMethod.invoke(instance, args);
    }

    public ReflectiveAllocator(Method method, Object obj) {
        this.factoryMethod = method;
        this.instance = obj;
    }
}
