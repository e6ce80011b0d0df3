package app.timegrid;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base class for chart views that keep a grid of point coordinates.
 */
public abstract class BaseChartView extends BarChartBase {

	/**
	 * Stores the radius value.
	 */
	public float radius;

	/**
	 * Stores the point coordinates.
	 */
	public float[][] pointGrid;

	public BaseChartView(Context context, AttributeSet attributeSet, int style) {
		super(context, attributeSet, style);
	}

	/**
	 * Adds nothing to the base layout pass; all five arguments go through unchanged.
	 */
	@Override
	public void onLayout(boolean changed, int x1, int y1, int x2, int y2) {
		super.onLayout(changed, x1, y1, x2, y2);
	}
}
