/*
 * Material shape drawable whose bounds rectangle lives in a RectDrawableState. mutate swaps in a
 * new state built from the current one and returns this.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public abstract class RoundedRectDrawable extends MaterialShapeDrawable {
    public static final int DEFAULT_TINT;
    public RectDrawableState drawableState;

    static {
        DEFAULT_TINT = 0;
    }

    @Override
    public final Drawable mutate() {
        this.drawableState = new RectDrawableState(this.drawableState);
        return this;
    }

    public final void setRectBounds(float left, float top, float right, float bottom) {
        RectF rect = this.drawableState.rect;
        // Equal bounds return early, so an unchanged rectangle triggers no redraw; otherwise the
        // state's rect is changed in place and the drawable is invalidated.
        if (left == rect.left && top == rect.top && right == rect.right && bottom == rect.bottom) {
            return;
        }
        rect.set(left, top, right, bottom);
        invalidateSelf();
    }

    public RoundedRectDrawable(ShapeAppearanceModel shapeModel) {
        super(shapeModel);
    }
}
