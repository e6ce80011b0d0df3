/*
 * Draws a red disc with a black handle dot on its edge at the current angle, and a blue spiral
 * that winds inward from that dot. Horizontal dragging sets the angle from the distance moved
 * since the finger went down, then redraws the view.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TimeSelector extends View
{
	private boolean dragging;
	private float downY;
	private float downX;
	/**
	 * Angle in radians, used for both the handle position and the start of the spiral. Every 10
	 * pixels of horizontal drag adds one radian.
	 */
	private float angle;

	public TimeSelector(Context context)
	{
		super(context);
	}
	
	public TimeSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public TimeSelector(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Paint mAxisPaint = new Paint();
		mAxisPaint.setColor(Color.RED);
		canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, this.getWidth() / 2, mAxisPaint);
		// The spiral and the handle use half the smaller side as the radius, while the red disc
		// uses half the width.
		int radius = Math.min(this.getWidth(), this.getHeight()) / 2;
		float centerX = this.getWidth() / 2f;
		float centerY = this.getHeight() / 2f;

		Path path = new Path();
		
		double angle = this.angle;
		float x = (float) (Math.cos(angle) * radius + centerX);
		float y = (float) (Math.sin(angle) * radius + centerY);
		mAxisPaint.setColor(Color.BLACK);
		canvas.drawCircle(x, y, 10, mAxisPaint);
		path.moveTo(x, y);
		
		// The step is 2π/80, so the 160 iterations sweep two full turns backwards. radius is an
		// int, so the cast truncates: each step lowers it by a whole pixel (100 becomes 99, not
		// 99.9375). Once it reaches 0 it stays there, because truncation goes toward zero.
		float step = (float) (2 * Math.PI / (40 * 2));
		float change = 5f / (40 * 2);
		for (int i = 0; i < 40 * 2 * 2; i++)
		{
			angle -= step;
			float smallerX = (float) (Math.cos(angle) * radius + centerX);
			float smallerY = (float) (Math.sin(angle) * radius + centerY);
			
			path.lineTo(smallerX, smallerY);
			radius = (int) (radius - change);
		}

		mAxisPaint.setColor(Color.BLUE);
		mAxisPaint.setStrokeWidth(4);
		mAxisPaint.setStyle(Style.STROKE);
		canvas.drawPath(path, mAxisPaint);
	}
	
	/**
	 * Returns true for down, up and move events, so the view keeps receiving the rest of the
	 * gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean result = true;
		event.getPointerId(event.getActionIndex());
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				downX = event.getX();
				downY = event.getY();
				dragging = true;
				break;
			
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				dragging = false;
				break;
			
			case MotionEvent.ACTION_MOVE:
				// The offset is measured from the down point, not from the last move. Dragging
				// 31.4 pixels to the left gives an angle of 3.14, about half a turn.
				float xMove = downX - event.getX();
				angle = xMove / 10f;
				invalidate();
				break;
			
			default:
				result = super.onTouchEvent(event);
				break;
		}
		
		return result;
	}
}
