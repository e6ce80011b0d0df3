package unnamed;

import android.graphics.RectF;

/** The state of a RoundedRectDrawable: the rectangle it cuts out; a copy has its own rectangle. */
public final class RectDrawableState {
    public final RectF rect;

    public RectDrawableState(RectDrawableState other) {
        this.rect = other != null ? new RectF(other.rect) : new RectF();
    }
}
