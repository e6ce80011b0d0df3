package com.sybemex.jiffy.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of a SpecialClickFrame: a long press starts a drag, so the frame sends its
 * children one CANCEL and passes no further touches until UP or CANCEL.
 */
final class SpecialClickListener extends GestureDetector.SimpleOnGestureListener {
	private final SpecialClickFrame frame;

	SpecialClickListener(SpecialClickFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		frame.dragging = true;
		frame.needsCancel = true;
	}
}
