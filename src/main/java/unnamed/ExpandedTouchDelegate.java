/*
 * Forwards gestures that start inside bounds to delegateView, and follows them until the finger
 * leaves bounds grown by the system touch slop. touchDownInside tracks a gesture: ACTION_DOWN sets
 * it and ACTION_CANCEL clears it. Forwarded events are moved into the delegate's coordinates
 * first.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {
  public final Rect delegateBounds;
  public final View delegateView;
  public final Rect bounds;
  public final Rect expandedBounds;
  public final int touchSlop;
  public boolean touchDownInside;

  public ExpandedTouchDelegate(Rect bounds, Rect delegateBounds, View delegateView) {
    super(bounds, delegateView);
    this.touchSlop = ViewConfiguration.get(delegateView
        .getContext()).getScaledTouchSlop();
    this.bounds = new Rect();
    this.expandedBounds = new Rect();
    this.delegateBounds = new Rect();
    this.bounds.set(bounds);
    this.expandedBounds.set(bounds);
    Rect exp = this.expandedBounds;
    final int s = this.touchSlop;
    // A negative inset grows the rect; with a slop of 8, (0,0,100,100) becomes (-8,-8,108,108).
    exp.inset(-s, -s);
    this.delegateBounds.set(delegateBounds);
    this.delegateView = delegateView;
  }

  @Override
  public boolean onTouchEvent(android.view.MotionEvent event) {
    boolean res = false;
    final int x = (int)event.getX();
    final int y = (int)event.getY();
    boolean pointInBounds = true;
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      if (this.bounds.contains(x, y)) {
        touchDownInside = true;
        res = touchDownInside;
      } else {
        touchDownInside = false;
        pointInBounds = false;
      }
      break;
    case MotionEvent.ACTION_MOVE:
    case MotionEvent.ACTION_UP:
      res = touchDownInside;
      if (res) {
        // Beyond the slop area the event is still forwarded. pointInBounds is false there, so
        // below it is only shifted by the delegate's top-left corner and is not pinned.
        pointInBounds = this.expandedBounds.contains(x, y);
        res = touchDownInside;
      }
      break;
    case MotionEvent.ACTION_CANCEL:
      res = touchDownInside;
      touchDownInside = false;
      break;
    default:
      pointInBounds = false;
    }
    if (res) {
      View delegate = this.delegateView;
      // A point inside the touch area but outside the delegate's own bounds is pinned to the
      // delegate's centre, so the delegate sees a hit. Any other point is shifted by the
      // delegate's top-left corner.
      if (pointInBounds && !this.delegateBounds.contains(x, y)) {
        event.setLocation(delegate.getWidth() / 2, delegate.getHeight() / 2);
      } else {
        event.setLocation((float)(x - this.delegateBounds.left),
            (float)(y - this.delegateBounds.top));
      }
      return delegate.dispatchTouchEvent(event);
    } else {
      return false;
    }
  }
}
