/*
 * Holds a view's laid-out position in layoutTop and layoutLeft and shifts the view so that its top
 * sits offsetTop below layoutTop and its left returns to layoutLeft.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // With layoutTop 100, the view's top at 110 and offsetTop 20, the view moves by 20 - 10 =
        // 10, ending with its top at 120.
        int targetTop = offsetTop - (view.getTop() - layoutTop);
        view.offsetTopAndBottom(targetTop);
        view.offsetLeftAndRight(0 - (view.getLeft() - layoutLeft));
    }

    public final boolean setOffsetTop(int offsetTop) {
        if (this.offsetTop == offsetTop) {
            return false;
        }
        this.offsetTop = offsetTop;
        applyOffsets();
        return true;
    }
}
