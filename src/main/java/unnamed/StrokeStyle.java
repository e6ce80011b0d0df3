/*
 * Pairs a stroke width with an anti-aliased Paint of the given color. The width is stored beside
 * the Paint and is not set on it.
 */
package unnamed;

import android.graphics.Paint;

public final class StrokeStyle {
    public final float strokeWidth;
    public final Paint paint;

    public StrokeStyle(int strokeColor, float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(strokeColor);
    }
}
