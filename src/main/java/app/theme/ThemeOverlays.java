package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sybemex.jiffy.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the overlay named by materialThemeOverlay. A zero id, or a context that is
 * already a ContextThemeWrapper with the same id, comes back unchanged.
 */
public abstract class ThemeOverlays {
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    public static Context wrapWithOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleResId) {
        TypedArray a = context.obtainStyledAttributes(
                set, overlayAttrs, defStyleAttr, defStyleResId);

        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        // Reusing an existing wrapper with the same id stops the same overlay from being stacked
        // twice.
        boolean wrapped = context instanceof ContextThemeWrapper
                && (((ContextThemeWrapper)context).getThemeResId() == themeOverlayId);

        if (themeOverlayId != 0 && !wrapped) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlayId);

            // theme attributes are read from the unwrapped context
            a = context.obtainStyledAttributes(set, themeAttrs);
            int themeId = a.getResourceId(0, 0); // try android:theme
            int appThemeId = a.getResourceId(1, 0); // try app:theme
            a.recycle();

            // android:theme wins, and app:theme is used only when android:theme is absent.
            if (themeId == 0) {
                themeId = appThemeId;
            }
            if (themeId != 0) {
                wrapper.getTheme().applyStyle(themeId, true);
            }
            return wrapper;
        }

        return context;
    }
}
