/*
 * Stacks its TextView items in one column of equal-width rows. onMeasure sizes every item to the
 * widest item's natural width, and makes the height at least rowWeight per item. onLayout then
 * places each item at an equal share of the measured height, so rows are evenly spaced even when
 * items differ in height. Items come from the items list, which must be set before measuring, not
 * from the view's children. setVisibleArea forwards a visible rectangle to each child view that
 * can use it.
 */
package unnamed;

import app.calendar.VisibleAreaAware;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class WeightedColumnLayout extends ViewGroup implements VisibleAreaAware {
    public float rowWeight;
    public ArrayList items;

    public WeightedColumnLayout(final Context context) {
        super(context);
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final float height = (float) this.getMeasuredHeight();
        final ArrayList children = this.items;
        // For example, a height of 300 and 3 items gives tops of 0, 100 and 200. With no items the
        // loop never runs, so the division by zero is harmless.
        final float rowHeight = height / children.size();
        final int paddingLeft = this.getPaddingLeft();
        float top = 0.0f;
        final Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            final View view = (View) iterator.next();
            // Each item keeps its own measured height, so a tall item can run into the next row.
            // Top padding is not applied.
            view.layout(paddingLeft, (int) top, view.getMeasuredWidth() + paddingLeft, (int) (top + (float) view.getMeasuredHeight()));
            top += rowHeight;
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        float max = 0.0f;
        // First pass is AT_MOST the available width, letting each TextView report its natural
        // width.
        final int measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), Integer.MIN_VALUE);
        final ArrayList children = this.items;
        for (final Object item : children) {
            final TextView textView = (TextView) item;
            // A height spec of 0 is UNSPECIFIED, so each item picks its own height.
            textView.measure(measureSpec, 0);
            if (textView.getMeasuredWidth() > max) {
                max = textView.getMeasuredWidth();
            }
        }
        // Every item is measured again with the width of the widest one.
        final int exactSpec = View.MeasureSpec.makeMeasureSpec((int) (max + 0.5f), View.MeasureSpec.EXACTLY);
        for (final Object item : children) {
            final TextView textView = (TextView) item;
            textView.measure(exactSpec, 0);
        }
        // For example, a spec height of 200, rowWeight 48 and 5 items gives 240. Vertical padding
        // is not added.
        final float height = Math.max(View.MeasureSpec.getSize(heightMeasureSpec), this.rowWeight * children.size());
        final int paddingLeft = this.getPaddingLeft();
        final int size = View.MeasureSpec.getSize(exactSpec);
        final int paddingRight = this.getPaddingRight();
        // Width is the widest item plus horizontal padding.
        this.setMeasuredDimension(paddingLeft + size + paddingRight, (int) height);
    }

    @Override
    public void setVisibleArea(final Rect rect) {
        // Walks the actual child views, not the items list, so only children that were added to
        // this group receive the area.
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);
            if (child instanceof VisibleAreaAware) {
                ((VisibleAreaAware)child).setVisibleArea(rect);
            }
        }
    }
}
