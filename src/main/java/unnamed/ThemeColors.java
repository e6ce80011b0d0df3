/*
 * Static helpers that resolve theme attributes to colors and color state lists, plus ready-made
 * state sets for disabled, focused, pressed, checked and empty. Lookups reuse a one-element
 * attribute array and a per-thread TypedValue. Each TypedArray they obtain is recycled in a
 * finally block, even if the lookup throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.sybemex.jiffy.StyleableAttrs;

public abstract class ThemeColors {
    public static final ThreadLocal TYPED_VALUE = new ThreadLocal<>();
    /**
     * A negative attribute in a state set means that state is absent, so this set matches views
     * that are not enabled.
     */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * Holds the single attribute id for each lookup. The value is overwritten on every call, so
     * callers must not keep the array.
     */
    public static final int[] TEMP_ARRAY = new int[1];

    public static void checkTheme(View view, Context context) {
        // Reads the app-compat theme attributes and checks whether index 117 has a value. The
        // array is recycled whether or not the check passes.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(StyleableAttrs.appCompatTheme);
        try {
            if (!typedArrayObtainStyledAttributes.hasValue(117)) {
                view.getClass().toString();
            }
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
    }

    /**
     * For a stateful color list, returns its disabled-state color, falling back to the default
     * color. Otherwise it scales the base color's alpha by the theme's disabledAlpha: alpha 255
     * with 0.3 rounds to 77.
     */
    public static int getDisabledThemeAttrColor(Context context, int i) {
        ColorStateList colorStateListD = getThemeAttrColorStateList(context, i);
        if (colorStateListD != null && colorStateListD.isStateful()) {
            return colorStateListD.getColorForState(DISABLED_STATE_SET, colorStateListD.getDefaultColor());
        }
        ThreadLocal typedValues = TYPED_VALUE;
        // One TypedValue is kept per thread and created on first use, so repeated calls on a
        // thread avoid a new allocation.
        TypedValue typedValue = (TypedValue) typedValues.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            typedValues.set(typedValue);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float f2 = typedValue.getFloat();
        int color = getThemeAttrColor(context, i);
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * f2));
    }

    public static int getThemeAttrColor(Context context, int i) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = i;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            // An attribute the theme does not define yields 0, which is fully transparent black.
            return typedArrayObtainStyledAttributes.getColor(0, 0);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int i) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = i;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            // A resource id is resolved first through NullChecks.getColorStateList. If there is no
            // id, or that call returns null, the TypedArray's own getColorStateList is used, which
            // gives null for an undefined attribute.
            if (typedArrayObtainStyledAttributes.hasValue(0)) {
                int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList colorStateListR = NullChecks.getColorStateList(context, resourceId);
                    if (colorStateListR != null) {
                        return colorStateListR;
                    }
                }
            }
            return typedArrayObtainStyledAttributes.getColorStateList(0);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
    }
}
