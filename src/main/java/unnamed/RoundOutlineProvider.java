package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.sybemex.jiffy.views.RoundedView;

/**
 * Clips a RoundedView to a rectangle with its radius at the corners, so a square view of diameter
 * size shows as a circle.
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final RoundedView view;
    public final byte variant;

    public RoundOutlineProvider(RoundedView view, byte variant) {
        this.view = view;
        this.variant = variant;
    }

    @Override
    public void getOutline(View target, Outline outline) {
        outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), view.getRadius());
    }
}
