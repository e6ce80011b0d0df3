package flexbox.layout;

import android.view.View;

import java.util.ArrayList;

/**
 * FlexLine class holds information about items which are on the same flex line.
 */
public final class FlexLine {
    /**
     * Set elsewhere; no method in this class writes mainSize, crossSize or the other counters.
     */
    public int mainSize;

    public int crossSize;

    public int dividerLengthInMainSize;

    /**
     * The number of items in this line.
     */
    public int itemCount;

    /**
     * The number of items in this line that are gone.
     */
    public int goneItemCount;

    public float totalFlexGrow;

    public float totalFlexShrink;

    public int maxBaseline;

    public int sumCrossSizeBefore;

    public int firstIndex;

    public int lastIndex;

    public boolean hasFlexGrow;

    public boolean hasFlexShrink;

    /**
     * The smallest left edge of the items, including their margins and decorations.
     */
    public int minLeft = Integer.MAX_VALUE;

    /**
     * The smallest top edge of the items, including their margins and decorations.
     */
    public int minTop = Integer.MAX_VALUE;

    /**
     * The largest right edge of the items, including their margins and decorations.
     */
    public int maxRight = Integer.MIN_VALUE;

    /**
     * The largest bottom edge of the items, including their margins and decorations.
     */
    public int maxBottom = Integer.MIN_VALUE;

    public final ArrayList items = new ArrayList<>();

    public FlexLine() {
    }

    /**
     * Returns the number of items in this line that are not gone.
     *
     * @return The item count without the gone items.
     */
    public final int getItemCountNotGone() {
        // Zero when every item in the line is gone.
        return itemCount - goneItemCount;
    }

    /**
     * Called when an item is laid out to update the extents of this flex line.
     *
     * @param view             The view laid out last
     * @param leftDecoration   The left decoration (e.g. divider width, padding)
     * @param topDecoration    The top decoration (e.g. divider height, padding)
     * @param rightDecoration  The right decoration (e.g. divider width, padding)
     * @param bottomDecoration The bottom decoration (e.g. divider height, padding)
     */
    public final void updateExtents(View view, int leftDecoration, int topDecoration,
                                    int rightDecoration, int bottomDecoration) {
        // The child's layout params must implement FlexItem, or this cast throws
        // ClassCastException.
        FlexItem flexItem = (FlexItem) view.getLayoutParams();
        // The extents only ever widen. The minimums start at Integer.MAX_VALUE and the maximums at
        // Integer.MIN_VALUE, so the first call sets all four. Example: left 10, margin 4 and
        // decoration 2 give minLeft 4.
        minLeft = Math.min(minLeft,
                view.getLeft() - flexItem.getMarginLeft() - leftDecoration);
        minTop = Math.min(minTop,
                view.getTop() - flexItem.getMarginTop() - topDecoration);
        maxRight = Math.max(maxRight,
                view.getRight() + flexItem.getMarginRight() + rightDecoration);
        maxBottom = Math.max(maxBottom,
                view.getBottom() + flexItem.getMarginBottom() + bottomDecoration);
    }

}
