/*
 * Picks an animation implementation by platform level: from API 30 it wraps an object built by
 * AnimationFactory, and below that a legacy implementation takes the same flags, interpolator and
 * duration.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimationCompat {
   
   public AnimationImpl impl;
   
   public AnimationCompat(int flags, Interpolator interpolator, long duration) {
      super();
      if(Build.VERSION.SDK_INT >= 30) {
         this.impl = (AnimationImpl)(new WindowAnimationImpl(AnimationFactory.create(flags, interpolator, duration)));
      } else {
         this.impl = (AnimationImpl)(new LegacyAnimationImpl(flags, interpolator, duration));
      }
   }
}
