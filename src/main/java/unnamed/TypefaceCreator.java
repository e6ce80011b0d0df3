package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreator extends TypefaceFactory {
    @Override
    public final Method getCreateFromFamiliesMethod(Class familyBuilderClass) throws NoSuchMethodException {
        final Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(familyBuilderClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createFromFamily(Object typeface) {
        try {
            final Object arr = Array.newInstance(fontFamilyClass, 1);
            Array.set(arr, 0, typeface);

            return (Typeface) createFromFamiliesMethod.invoke(null, arr, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException ex) {
            FirebaseDispatcher.throwRuntime(ex);
        }
        return null;
    }
}
