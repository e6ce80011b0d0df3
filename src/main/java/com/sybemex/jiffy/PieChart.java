/*
 * Draws a ring chart in which each slice is an annular wedge in its item's colour, laid clockwise
 * from the top with the slice's own gap after it. onSizeChanged must run before onDraw, because it
 * sets the centre, both radii and the bounding rectangles that the drawing uses.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {

	private final int								sliceGap		= 1;
	private final int								sliceMargin		= 4;
	private final List<PieSlice>	slices			= new ArrayList<PieSlice>();
	/**
	 * -90 degrees points to twelve o'clock, since Android measures angles clockwise from three
	 * o'clock.
	 */
	private float									startAngle		= -90;
	private int										centerX, centerY;
	private int										outerRadius;
	private int										innerRadius;
	private RectF									outerBounds;
	private RectF									innerBounds;
	private float									initialAngle	= -90;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onDraw(Canvas canvas) {
		float startPos = startAngle;
		for (PieSlice slice : slices) {
			Paint paint = new Paint();
			paint.setColor(slice.item.getColor());
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			if (slice.sweep == 360f) {
				// A full circle is drawn as a ring, since an arc cannot span 360 degrees
				Path p = new Path();
				p.addCircle(centerX, centerY, outerRadius, Path.Direction.CW);
				p.addCircle(centerX, centerY, innerRadius, Path.Direction.CCW);
				canvas.drawPath(p, paint);
			}
			else {
				Path p = new Path();
				// The outer arc runs clockwise by the sweep, the inner arc runs back by the same
				// amount, and close() joins their ends, giving a wedge with a hole in the middle.
				p.arcTo(outerBounds, startPos, slice.sweep);
				p.arcTo(innerBounds, startPos + slice.sweep, -slice.sweep);
				p.close();
				canvas.drawPath(p, paint);
			}
			// The next slice starts after this slice's sweep plus its gap.
			startPos += slice.sweep + slice.gap;
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2;
		centerY = h / 2;
		// The outer radius is half the smaller side and the inner radius is 60% of it truncated to
		// an int; for example, 200x300 gives centre (100,150), outer 100, inner 60 and i 40, so
		// innerBounds spans x 60..140 and y 110..190.
		outerRadius = Math.min(centerY, centerX);
		innerRadius = (int) (outerRadius * 0.6);
		int i = outerRadius - innerRadius;
		outerBounds = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
		innerBounds = new RectF(centerX - outerRadius + i, centerY - outerRadius + i, centerX + outerRadius - i, centerY + outerRadius - i);

	}
}
