/*
 * A frame that feeds touches both to a lazily created GestureDetector with a SpecialClickListener
 * and to FrameLayout's own handling, until its dragging flag is raised. From then until the
 * gesture's UP or CANCEL, events are swallowed, except that super gets one synthetic CANCEL when
 * needsCancel is set. Neither flag is set to true in this class.
 */
package com.sybemex.jiffy.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SpecialClickFrame extends FrameLayout {

	boolean dragging;
	boolean needsCancel;

	private GestureDetector gestureDetector;

	public SpecialClickFrame(Context context) {
		super(context);
	}

	@TargetApi(21)
	public SpecialClickFrame(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public SpecialClickFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpecialClickFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void ensureGestureDetector() {
		if (gestureDetector == null) {
			// Built on the first touch that takes the normal path.
			gestureDetector = new GestureDetector(getContext(), new SpecialClickListener(this));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Cleared first, so the closing UP or CANCEL still takes the normal path below and reaches
		// the gesture detector.
		if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			dragging = false;
		}

		boolean wasHandled = false;
		if (dragging) {
			// Once per drag, super receives a single CANCEL, for example to drop a pressed state.
			// The event is then set back to its original action. Drag events
			// return false.
			if (needsCancel) {
				int originalAction = event.getAction();
				event.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(event);
				event.setAction(originalAction);
				Log.d("drag", dragging + "");
				needsCancel = false;
			}

		} else {
			ensureGestureDetector();
			gestureDetector.onTouchEvent(event);
			wasHandled = super.onTouchEvent(event);
		}
		return wasHandled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}
}
