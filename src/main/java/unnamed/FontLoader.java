package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.sybemex.jiffy.R;

/**
 * Loads the app's own font once and hands out the same Typeface after that.
 */
public final class FontLoader {
    public static Typeface typeface;

    public static Typeface load(Context context) {
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, R.font.jiffy);
        }
        return typeface;
    }

    public static Typeface getTypeface(Context context) {
        return load(context);
    }

    /** Colours the text of every TextView in view and below it. */
    public static void applyStyle(android.view.View view, int textColor) {
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTextColor(textColor);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i), textColor);
            }
        }
    }
}
