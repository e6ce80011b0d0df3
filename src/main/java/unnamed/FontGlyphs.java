/*
 * Static helper that asks a Paint whether its typeface can draw the given string.
 */
package unnamed;

import android.graphics.Paint;

public abstract class FontGlyphs {
    public static boolean hasGlyph(Paint paint, String string) {
        return paint.hasGlyph(string);
    }
}
