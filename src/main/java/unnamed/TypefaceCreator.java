/*
 * Creates a Typeface through reflection: it looks up Typeface's declared static
 * createFromFamiliesWithDefault with parameters (family array, String, int, int) and makes it
 * accessible. It then wraps one family in a one-element array and invokes that method with
 * sans-serif and -1, -1.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.core.graphics.TypefaceCompatApi26Impl;

public final class TypefaceCreator extends TypefaceCompatApi26Impl {
    @Override
    public final Method obtainCreateFromFamiliesWithDefaultMethod(Class familyBuilderClass) throws NoSuchMethodException {
        // A one-element array is created only to obtain the array class needed for the parameter
        // type.
        final Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(familyBuilderClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createFromFamiliesWithDefault(Object typeface) {
        try {
            final Object arr = Array.newInstance(mFontFamily, 1);
            Array.set(arr, 0, typeface);

            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, arr, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException ex) {
            // Reflection failures are passed to FirebaseDispatcher.throwRuntime; null is returned
            // only if that call returns.
            FirebaseDispatcher.throwRuntime(ex);
        }
        return null;
    }
}
