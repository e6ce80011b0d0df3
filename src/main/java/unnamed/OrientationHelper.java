/*
 * Abstract base declaring per-view and per-layout measurement methods for subclasses, plus
 * delegate callbacks that throw unless a subclass overrides them. createOrientationHelper chooses
 * a RecyclerOrientationHelper kind from an orientation number. getTotalSpaceChange compares
 * getTotalSpace with the last recorded value.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    public final Object layoutManager;
    /**
     * Integer.MIN_VALUE means no total space has been recorded yet.
     */
    public int lastTotalSpace;
    public final Object tmpRect;

    public OrientationHelper(androidx.recyclerview.widget.a layoutManager) {
        this.lastTotalSpace = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * Alternative form that stores the given strings and starting value directly; no Rect is
     * created.
     */
    public OrientationHelper(String layoutManager, int lastTotalSpace, String tmpRect) {
        this.lastTotalSpace = lastTotalSpace;
        this.layoutManager = layoutManager;
        this.tmpRect = tmpRect;
    }

    public static OrientationHelper createOrientationHelper(androidx.recyclerview.widget.a layoutManager, int n) {
        // Orientations 0 and 1 map to RecyclerOrientationHelper kinds 0 and 1. Any other value
        // goes to throwIllegalArgumentMessage, and null is returned only if that call comes back.
        if (n != 0) {
            if (n == 1) {
                return new RecyclerOrientationHelper(layoutManager, (byte) 1);
            }
            SwitchDispatch.throwIllegalArgumentMessage("invalid orientation");
            return null;
        }
        return new RecyclerOrientationHelper(layoutManager, (byte) 0);
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedMargin(View view);

    public abstract int getDecoratedMarginInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public final int getTotalSpaceChange() {
        // Returns 0 while nothing is recorded and otherwise the growth since then; for example,
        // last 500 and current 620 give 120, and shrinking gives a negative result.
        int n = Integer.MIN_VALUE == this.lastTotalSpace ? 0 : this.getTotalSpace() - this.lastTotalSpace;
        return n;
    }

    public abstract void offsetChildren(int offset);

    /**
     * Each delegate callback from here on throws IllegalStateException by default, so a subclass
     * must override every one it can receive.
     */
    public void onAttach(DelegateRequest request) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onCreateInfo(DelegateRequest request) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onDetach(DelegateRequest request) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onInitialize(DelegateRequest request) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onLayoutChild(DelegateRequest request) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onMeasureChild(DelegateRequest request) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public DelegateResult onReset(DelegateRequest request) {
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
