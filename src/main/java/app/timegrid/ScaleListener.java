package app.timegrid;

import android.view.ScaleGestureDetector;

import com.sybemex.jiffy.views.MyScroller;

/**
 * Listener for pinch scale gestures on a scroller.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	public final MyScroller scroller;

	public ScaleListener(MyScroller view) {
		super();
		scroller = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		detector.getScaleFactor();
		ScaleCallback scAl = scroller.scaleCallback;
		if(scAl!=null) {
			detector.getScaleFactor();
		}
		return super.onScale(detector);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true while a scaleCallback is set tells ScaleGestureDetector to handle this
		// scale gesture.
		ScaleCallback scAl = scroller.scaleCallback;
		if(scAl!=null) {
			return true;
		}
		return super.onScaleBegin(detector);
	}
}
