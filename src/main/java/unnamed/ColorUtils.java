package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import java.text.DateFormat;
import java.util.Date;

/**
 * Colour helpers: light or dark, contrasting text, and shades of an owner colour for bars.
 */
public class ColorUtils {
    public ColorUtils() {
    }

    /** True when white text reads better than black on the colour (their contrasts meet at 0.179). */
    public static boolean isDark(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color | 0xFF000000) < 0.179;
    }

    /** White on a dark colour, black on a light one. */
    public static int contrastColor(int color) {
        return isDark(color) ? Color.WHITE : Color.BLACK;
    }

    /** A dark shade of the colour, readable as text on it: its brightness lowered to 30%. */
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.3f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** A light shade of the colour, readable as text on it: 80% of the way toward white. */
    public static int lighten(int color) {
        return androidx.core.graphics.ColorUtils.blendARGB(color, Color.WHITE, 0.8f);
    }

    /** A status bar a shade darker than the colour under it. */
    public static int statusBarColor(int color) {
        return darken(color | 0xFF000000);
    }

    public static int adjust(int color) {
        return statusBarColor(color);
    }

    /** The task colour in recents, which must be opaque. */
    public static int taskBarColor(int color) {
        return color | 0xFF000000;
    }

    /** The colour for an icon: a light colour is darkened so the icon shows on light ground. */
    public static int iconTint(int color) {
        return isDark(color) ? color : darken(color);
    }

    public static ColorStateList toStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    /** The time of day of the instant, in the short local format. */
    public static String formatTime(long timeMillis) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timeMillis));
    }

    /** Prepares map rendering. Maps are a plain stand-in in this build, so there is nothing to set up. */
    public static void initialize(Context context) {
    }

    /** Opens a bottom sheet dialog fully expanded, so that all of its rows show at once. */
    public static void setupBottomSheet(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    }
}
