package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

/**
 * A ViewTreeObserver.OnPreDrawListener which recomputes the offset of the clock face once it is
 * shown and passes it on to the clock hand.
 */
public final class b implements ViewTreeObserver.OnPreDrawListener {

  public final ClockFaceView l;

  public b(ClockFaceView clockFaceView) {
    this.l = clockFaceView;
  }

  @Override
  public final boolean onPreDraw() {
    ClockHandView handView = l.E;
    if (l.isShown()) {
      // Removed before the offset check so the work runs once, on the first pre-draw where the
      // view is shown. Returning true lets that frame draw.
      l.getViewTreeObserver().removeOnPreDrawListener(this);
      int center = l.getHeight() / 2 - handView.o - l.M;
      // o() and the hand redraw only run when the computed value differs from l.C.
      if (center != l.C) {
        l.C = center;
        l.o();
        handView.w = l.C;
        handView.invalidate();
      }
    }
    return true;
  }
}
