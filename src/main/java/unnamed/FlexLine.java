/*
 * Holds the measurements and bounds of one line in a flex layout. This covers its sizes, its item
 * and gone counts, its grow and shrink totals, its index range and its item list. The bounds start
 * inverted, with left and top at MAX_VALUE and right and bottom at MIN_VALUE. So the first
 * includeView call replaces them, and each later call only widens them.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import flexbox.layout.FlexItem;

public final class FlexLine {
    public int mainSize;
    public int dividerSize;
    public int crossSize;
    public int itemCount;
    public int goneItemCount;
    public float totalGrow;
    public float totalShrink;
    public int maxBaseline;
    public int crossSizeBefore;
    public int firstIndex;
    public int lastIndex;
    public boolean hasGrowItems;
    public boolean hasShrinkItems;
    public int left = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE;
    public int right = Integer.MIN_VALUE;
    public int bottom = Integer.MIN_VALUE;
    public final ArrayList items = new ArrayList<>();

    public final int getVisibleItemCount() {
        // Gone items are subtracted; for example, 5 items with 2 gone gives 3.
        return this.itemCount - this.goneItemCount;
    }

    public final void includeView(View view, int leftInset, int topInset, int rightInset, int bottomInset) {
        FlexItem lp = (FlexItem)view.getLayoutParams();
        // The outer edge is the position minus the margin minus the inset; for example, left 40,
        // margin 8 and inset 4 give 28.
        int startBound = view.getLeft() - lp.getLeftMargin() - leftInset;
        int topBound = view.getTop() - lp.getTopMargin() - topInset;
        this.left = Math.min(this.left, startBound);
        this.top = Math.min(this.top, topBound);
        // Right and bottom add the margin and inset instead, so the box covers the view's full
        // margin area.
        this.right = Math.max(this.right, view.getRight() + lp.getRightMargin() + rightInset);
        this.bottom = Math.max(this.bottom, view.getBottom() + lp.getBottomMargin() + bottomInset);
    }
}
