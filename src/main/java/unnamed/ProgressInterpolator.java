/*
 * An Interpolator base whose subclasses also report a current progress value.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class ProgressInterpolator implements Interpolator {
  public abstract float getProgress();
}
