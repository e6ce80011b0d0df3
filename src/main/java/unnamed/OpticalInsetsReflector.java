/*
 * Looks up Drawable.getOpticalInsets and the left, top, right and bottom fields of
 * android.graphics.Insets by reflection, once, when the class loads. reflectionAvailable tells
 * callers whether the method and fields may be used. The lookup is all or nothing: if any class,
 * method or field is missing, every reference stays null and the flag is false.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class OpticalInsetsReflector {
    public static Method getOpticalInsetsMethod;
    public static Field leftField;
    /**
     * True only when all five reflective lookups succeeded; check it before using the other
     * fields.
     */
    public static boolean reflectionAvailable;
    public static Field topField;
    public static Field rightField;
    public static Field bottomField;

    static {
        // Results go into locals first, so a failure partway through never publishes a partial set
        // of fields.
        boolean success = false;
        Method method = null;
        Field leftField = null;
        Field topField = null;
        Field rightField = null;
        Field bottomField = null;
        try {
            // Class.forName throws ClassNotFoundException when the platform has no Insets class,
            // which the catch below turns into the unavailable state.
            Class insetsCls = Class.forName("android.graphics.Insets");
            method = Drawable.class.getMethod("getOpticalInsets");
            leftField = insetsCls.getField("left");
            topField = insetsCls.getField("top");
            rightField = insetsCls.getField("right");
            bottomField = insetsCls.getField("bottom");
            success = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException ex) {
            /* ignore */
        }

        // The static fields are written only here, either all from the lookups or all as null with
        // the flag false.
        if (success) {
            OpticalInsetsReflector.getOpticalInsetsMethod = method;
            OpticalInsetsReflector.leftField = leftField;
            OpticalInsetsReflector.topField = topField;
            OpticalInsetsReflector.rightField = rightField;
            OpticalInsetsReflector.bottomField = bottomField;
            OpticalInsetsReflector.reflectionAvailable = true;
        } else {
            OpticalInsetsReflector.getOpticalInsetsMethod = null;
            OpticalInsetsReflector.leftField = null;
            OpticalInsetsReflector.topField = null;
            OpticalInsetsReflector.rightField = null;
            OpticalInsetsReflector.bottomField = null;
            OpticalInsetsReflector.reflectionAvailable = false;
        }
    }
}
