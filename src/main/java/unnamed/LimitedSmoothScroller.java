/*
 * Once the target view is laid out, this smooth scroller asks the owning snap controller how far
 * is left to snap and scrolls there within a capped time.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class LimitedSmoothScroller extends SmoothScrollerBase {
    public final SnapController owner;

    public LimitedSmoothScroller(SnapController snapHelper, Context context) {
        super(context);
        owner = snapHelper;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 400 dpi this is 100 / 400 = 0.25 ms.
        return 100F / (float) displayMetrics.densityDpi;
    }

    @Override
    public int computeScrollTime(int dx) {
        // Caps the base time at 100 ms at any distance.
        return Math.min(100, super.computeScrollTime(dx));
    }

    @Override
    public void onTargetFound(View targetView, ScrollAction state) {
        final SnapController owner = this.owner;
        int[] calculateDistanceToFinalSnap = owner.distanceToFinalSnap(owner.recyclerView.getLayoutManager(), targetView);
        int dx = calculateDistanceToFinalSnap[0];
        int dy = calculateDistanceToFinalSnap[1];
        // The larger axis distance sets the time, so a capped 100 ms becomes ceil(100 / 0.3356) =
        // 298 ms.
        int time = (int) Math.ceil(computeScrollTime(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);

        // A zero time leaves the action unchanged.
        if (time > 0) {
            state.dx = dx;
            state.dy = dy;
            state.duration = time;
            state.interpolator = interpolator;
            state.changed = true;
        }
    }
}
