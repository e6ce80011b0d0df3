/*
 * Runnable that does one of two jobs on a PopupHost, chosen by mode. Mode 0 clears the features
 * flagged in invalidatedFeatures and resets the pending state. Any other mode shows the popup and
 * reveals its mode view: it fades the view in when the decor view is installed and laid out, and
 * otherwise makes it fully opaque and visible at once.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class ModeRunnable implements Runnable {
   public final byte mode;
   public final PopupHost host;

   public ModeRunnable(PopupHost host, byte mode) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      PopupHost host = this.host;
      switch(mode) {
      case 0:
         // Bit 1 maps to feature 0 and bit 4096 to feature 108; any other bits are dropped when
         // the mask is reset below.
         if((host.invalidatedFeatures & 1) != 0) {
            host.clearFeature(0);
         }

         if((host.invalidatedFeatures & 4096) != 0) {
            host.clearFeature(108);
         }

         host.invalidatePosted = false;
         host.invalidatedFeatures = 0;
         break;
      default:
         host.popup.showAtLocation(host.modeView, 55, 0, 0);
         PropertyAnimation animation = host.fadeAnimation;
         if(animation != null) {
            animation.cancel();
         }

         if(host.decorInstalled) {
            ViewGroup decor = host.decorView;
            if(decor != null) {
               WeakHashMap views = ViewAnimations.views;
               if(LayoutCompat.isLaidOut(decor)) {
                  // Fade the mode view in once the decor has been laid out
                  host.modeView.setAlpha(0.0F);
                  PropertyAnimation fadeIn = ViewAnimations.animate(host.modeView);
                  fadeIn.alpha(1.0F);
                  host.fadeAnimation = fadeIn;
                  fadeIn.setListener(new AnimationEndListener(this, (byte)0));
                  return;
               }
            }
         }

         host.modeView.setAlpha(1.0F);
         host.modeView.setVisibility(0);
      }

   }
}
