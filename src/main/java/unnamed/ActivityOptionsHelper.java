/*
 * Static pass-throughs to the platform ActivityOptions factories for custom, scale-up and
 * thumbnail scale-up launch animations, returning each result unchanged.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Abstract with only static members, so it is used without instances.
 */
public abstract class ActivityOptionsHelper {
   public static ActivityOptions makeCustomAnimation(Context context, int enterAnim, int exitAnim) {
      return ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim);
   }

   public static ActivityOptions makeScaleUpAnimation(View source, int startX, int startY, int width, int height) {
      return ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height);
   }

   public static ActivityOptions makeThumbnailScaleUpAnimation(View source, Bitmap thumbnail, int startX, int startY) {
      return ActivityOptions.makeThumbnailScaleUpAnimation(source, thumbnail, startX, startY);
   }
}
