/*
 * Wraps the platform WindowInsetsAnimation constructor in one static call.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import androidx.annotation.RequiresApi;

/** Makes the platform's inset animations (API 30 on). */
public final class AnimationFactory {
    private AnimationFactory() {
    }

    /**
     * The platform class does not exist below API 30, so callers must check the API level first.
     */
    @RequiresApi(30)
    public static WindowInsetsAnimation create(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
