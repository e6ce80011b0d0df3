package app.timegrid;

import android.graphics.Paint;

/**
 * Helper class for keeping an anti-aliased paint of a color together with a width value.
 */
public final class ColoredPaint {

	/**
	 * Stores the stroke width value.
	 */
	public final float strokeWidth;

	/**
	 * Stores the paint object.
	 */
	public final Paint paint;

	/**
	 * Initializes the class with the given stroke width and color.
	 *
	 * @param width the stroke width
	 * @param color the color value
	 */
	public ColoredPaint(float width, int color) {
		strokeWidth = width;
		// Only anti-aliasing and color are set on the paint; the width is held solely in
		// strokeWidth.
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
	}
}
