package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Wraps around a {@link TapState} object to compute if a double tap has occurred
 * based on touch events.
 */
public final class DoubleTapListener implements View.OnTouchListener {

    /**
     * The {@link TapState} that initiated this listener.
     */
    public final TapState owner;

    public DoubleTapListener(final TapState owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // If the previous tap was at most 300 ms ago we can consider this
            // interaction to be in continuation from the previous.
            final long ms = System.currentTimeMillis() - owner.lastTapTime;
            // A negative gap, from a clock set backwards, is treated as a fresh tap.
            boolean lastTapInContinuation = ms >= 0 && ms <= 300;
            if (!lastTapInContinuation) {
                owner.recentTap = false;
            }

            owner.handleTap();
            // recentTap is set only after handleTap, so handleTap sees whether the previous tap
            // was within the window.
            owner.recentTap = true;
            owner.lastTapTime = System.currentTimeMillis();
        }
        // Returning false leaves the event to the view's other touch handling.
        return false;
    }
}
