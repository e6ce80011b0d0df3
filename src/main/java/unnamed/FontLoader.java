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
}
