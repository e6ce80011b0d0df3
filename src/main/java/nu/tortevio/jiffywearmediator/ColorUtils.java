package nu.tortevio.jiffywearmediator;

import android.graphics.Color;

/**
 * Colour helpers for owner colours: the shared ones of unnamed.ColorUtils, plus the shades for
 * tabs, labels, gradients and the secondary header colour.
 */
public class ColorUtils extends unnamed.ColorUtils {

    /** White on a dark colour, black on a light one. */
    public static int getContrastColor(int color) {
        return contrastColor(color);
    }

    /** A tab behind a dark colour: the colour itself, opaque. */
    public static int tabColorForDark(int color) {
        return color | 0xFF000000;
    }

    /** A tab behind a light colour: a shade darker, so light text still has an edge. */
    public static int tabColorForLight(int color) {
        return darken(color | 0xFF000000);
    }

    /** Label text on the colour: white or black at 70% opacity. */
    public static int labelColor(int color) {
        return (contrastColor(color) & 0x00FFFFFF) | 0xB3000000;
    }

    /** The lighter start of a gradient that ends in the colour. */
    public static int getGradientColor(int color) {
        return lighten(color | 0xFF000000);
    }

    /** The second colour of a header: a shade darker than the primary one. */
    public static int getSecondaryColor(int color) {
        return darken(color | 0xFF000000);
    }
}
