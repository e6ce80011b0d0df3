package unnamed;

import com.google.gson.internal.UnsafeAllocator;

/**
 * Makes instances of classes without calling a constructor: Gson's UnsafeAllocator. Where no
 * platform allocator is found, allocation fails with UnsupportedOperationException.
 */
public abstract class InstanceCreatorRegistry extends UnsafeAllocator {
    @Override
    public Object newInstance(Class clazz) throws Exception {
        throw new UnsupportedOperationException(
                "Cannot allocate " + clazz + ". Usage of JDK sun.misc.Unsafe is enabled, but it"
                        + " could not be used. Make sure your runtime is configured correctly.");
    }
}
