package com.google.android.material.timepicker;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.sybemex.jiffy.R;

import unnamed.AccessibilityDelegateBase;
import unnamed.ActionCompat;
import unnamed.NodeInfoCompat;
import unnamed.o2;

public final class c extends AccessibilityDelegateBase {

  public final ClockFaceView d;

  public c(ClockFaceView clockFaceView) {
    this.d = clockFaceView;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
      View host, NodeInfoCompat info) {
    AccessibilityNodeInfo accessibilityNodeInfo = info.info;

    // Let the default delegate do the actual work of initializing info
    delegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);

    // The tag must hold an Integer. A missing tag makes the unboxing throw NullPointerException.
    int index = (int) (Integer)
        host.getTag(R.id.material_value_index);
    // Each label after the first is placed after the previous entry of d.I, so screen readers move
    // through labels in index order.
    if (index > 0) {
      accessibilityNodeInfo.setTraversalAfter((View) d.I.get(index - 1));
    }

    // Set a custom CollectionItemInfo to provide the screen reader with the position of the label
    info.setCollectionItemInfo(
        o2.a(
            0,
            1,
            index,
            1,
            host.isSelected()));

    accessibilityNodeInfo.setClickable(true);
    info.addAction(ActionCompat.CLICK);
  }

  @Override
  public final boolean performAccessibilityAction(View host, int action, Bundle args) {
    ClockHandView clockHandView = d.E;
    Rect r = d.F;

    // Only clicks are turned into touches. Every other action falls through to the default
    // handling.
    if (action == AccessibilityNodeInfo.ACTION_CLICK) {
      // If a click action has been performed on one of the clock labels, simulate a click on the
      // clock hand by sending a down and an up touch event at the center of the label.
      long eventTime = SystemClock.uptimeMillis();
      float cx;
      float cy;
      // The touch point is the centre of the label's hit rectangle, which is in the label's parent
      // coordinates. Down and up share one timestamp, so the hand sees an instant tap.
      host.getHitRect(r);
      cx = r.centerX();
      cy = r.centerY();
      clockHandView.onTouchEvent(MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN,
          cx, cy, /* metaState= */ 0));
      clockHandView.onTouchEvent(
          MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_UP, cx, cy, /* metaState= */ 0));
      return true;
    }
    return super.performAccessibilityAction(host, action, args);
  }
}
