/*
 * Base class for CoordinatorLayout child behaviors whose defaults opt out. Each boolean hook
 * returns false, so the layout keeps its own handling, most void hooks do nothing, and saved state
 * is View.BaseSavedState.EMPTY_STATE. Subclasses override only the hooks they need.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public boolean computeInsets(View view, Rect rect) {
        return false;
    }

    public boolean isDependentOn(View view, View view2) {
        return false;
    }

    public boolean blocksInteraction(View view) {
        return false;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2) {
        return false;
    }

    public void onAttachedToParams(CoordinatorLayout.LayoutParams params) {
    }

    public void onDetachedFromParams() {
    }

    public void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View view) {
    }

    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int[] iArr, int i3) {
    }

    /**
     * This is the one active default: it adds i2 and i3 into slots 0 and 1 of iArr, so an array
     * {0, 0} with i2 = 5 and i3 = -3 ends as {5, -3}. iArr must hold at least two elements.
     */
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int[] iArr) {
        iArr[0] = iArr[0] + i2;
        iArr[1] = iArr[1] + i3;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i) {
    }

    public void onRestoreState(View view, Parcelable parcelable) {
    }

    public Parcelable onSaveState(View view) {
        // A subclass that saves nothing returns this shared empty state, and the empty
        // onRestoreState has nothing to undo.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return false;
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View view, Rect rect, boolean z) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        return false;
    }
}
