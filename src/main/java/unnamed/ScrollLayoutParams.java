/*
 * Margin layout parameters that also carry a CoordinatorLayout behavior, an insets rectangle, and
 * enabled and hidden flags. Every constructor only delegates to the base class, so behavior starts
 * null, the rectangle empty, enabled true and hidden false, even in the copy constructor.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ScrollLayoutParams extends ViewGroup.MarginLayoutParams {
    public CoordinatorLayout.Behavior behavior;

    public final Rect insetsRect = new Rect();

    public boolean enabled = true;

    public boolean hidden = false;

    public ScrollLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ScrollLayoutParams(int width, int height) {
        super(width, height);
    }

    public ScrollLayoutParams(ScrollLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
    }

    public ScrollLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public ScrollLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }
}
