/*
 * Gesture listener that answers false to every double tap and keeps the default handling for all
 * other gestures.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class f extends GestureDetector.SimpleOnGestureListener {
  @Override
  public final boolean onDoubleTap(MotionEvent e) {
    return false;
  }
}
