/*
 * Runs one of two action-bar slide animations on an ActionBarOverlayLayout: type 0 returns its top
 * container to translationY 0, and any other type moves it up by its own height. Each run first
 * halts the layout's hide-offset animations, then stores the new animator on the layout with the
 * layout's top animator listener.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimator implements Runnable {
   
   public final ActionBarOverlayLayout context;
   
   public final byte type;
   
   public ActionBarAnimator(ActionBarOverlayLayout context, byte type) {
      super();
      this.type = type;
      this.context = context;
   }
   
   @Override
   public void run() {
      ActionBarOverlayLayout layout = this.context;
      switch(this.type) {
         case 0:
            // Slides the action bar back into view
            layout.haltActionBarHideOffsetAnimations();
            layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(0.0F).setListener(layout.mTopAnimatorListener);
            return;
         default:
            // Slides the action bar up out of view
            layout.haltActionBarHideOffsetAnimations();
            // The offset is the negated current height, so a bar 56 pixels tall ends at
            // translationY -56, one full bar height above where it started.
            layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(-layout.mActionBarTop.getHeight()).setListener(layout.mTopAnimatorListener);
            return;
      }
   }
}
