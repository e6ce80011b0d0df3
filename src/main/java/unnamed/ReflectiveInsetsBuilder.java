/*
 * Builds a WindowInsetsCompat around a platform WindowInsets object. The no-argument constructor
 * gets that object by reflection, first as a copy of the static CONSUMED instance, then through
 * the public Rect constructor with an empty rect; if both fail it stays null.
 * setSystemWindowInsets replaces values on that object, setStableInsets only stores insets, and
 * build runs prepare, wraps the object and applies insetsArray and the stored stable insets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class ReflectiveInsetsBuilder extends InsetsBuilderBase
{
    public static Constructor constructor = null;
    public static boolean constructorFetched = false;
    public static Field consumedField = null;
    public static boolean consumedFieldFetched = false;

    public WindowInsets windowInsets;
    public Insets2 stableInsets;

    public ReflectiveInsetsBuilder()
    {
        windowInsets = createInsets();
    }

    private static WindowInsets createInsets() {
        // The flag, not a null field, records that the lookup was tried, so a failed lookup is not
        // repeated.
        if (!consumedFieldFetched) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException e) {
                // ignore, consumedField will still be null
            }
            consumedFieldFetched = true;
        }

        // An exception here falls through to the constructor route instead of failing.
        if (consumedField != null) {
            try {
                WindowInsets consumed = (WindowInsets) consumedField.get(null);
                if (consumed != null) {
                    return new WindowInsets(consumed);
                }
            } catch (ReflectiveOperationException e) {
                // ignore
            }
        }

        if (!constructorFetched) {
            try {
                constructor = WindowInsets.class.getConstructor(Rect.class);
            } catch (ReflectiveOperationException e) {
                // ignore, constructor will still be null
            }
            constructorFetched = true;
        }

        if (constructor != null) {
            try {
                return (WindowInsets) constructor.newInstance(new Rect());
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        return null;
    }

    @Override
    public WindowInsetsCompat build()
    {
        this.prepare();

        // Wraps with a null view, then applies the stored insets to the result's impl.
        WindowInsetsCompat wic = WindowInsetsCompat.wrap(null, windowInsets);
        wic.impl.setInsetsArray(insetsArray);
        wic.impl.setStableInsets(stableInsets);
        return wic;
    }

    @Override
    public void setStableInsets(Insets2 insets)
    {
        stableInsets = insets;
    }

    @Override
    public void setSystemWindowInsets(Insets2 insets)
    {
        // Does nothing when no platform insets could be created.
        if(windowInsets != null)
            windowInsets = windowInsets.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
    }

    public ReflectiveInsetsBuilder(WindowInsetsCompat oldWindowInsets)
    {
        super(oldWindowInsets);
        // Starts from the platform object behind the given compat insets.
        windowInsets = oldWindowInsets.getPlatformWindowInsets();
    }
}
