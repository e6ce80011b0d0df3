/*
 * Stacks its label views in one column of equal slots and makes every label as wide as the widest
 * one. onMeasure sizes the labels in two passes and sets the column's size. onLayout then splits
 * the measured height evenly across the labels, so the labels list must be set before the first
 * measure.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A {@link ViewGroup} that lays out label TextViews in a single column, one per row of equal
 * height, with the column as wide as the widest label.
 */
public final class LabelColumnLayout extends ViewGroup implements VisibleAreaAware {
    /**
     * Minimum height per row; the column is at least rowHeight times the label count tall.
     */
    public float rowHeight;

    public ArrayList<TextView> labels;

    public LabelColumnLayout(Context context) {
        super(context);
    }

    public void setVisibleArea(Rect visibleArea) {
        // Only children implementing VisibleAreaAware receive the area.
        for (int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            Object aware;
            if (child instanceof VisibleAreaAware) {
                aware = child;
            } else {
                aware = null;
            }

            if ((VisibleAreaAware) aware != null) {
                ((VisibleAreaAware) aware).setVisibleArea(visibleArea);
            }
        }

    }

    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each label gets an equal slot of the measured height, e.g. 1200 px over 24 labels gives
        // 50 px. The label sits at the top of its slot at its own measured height.
        float blockHeight = (float) this.getMeasuredHeight() / (float) this.labels.size();
        float top = 0.0F;
        int left = this.getPaddingLeft();
        Iterator iterator = this.labels.iterator();

        while (iterator.hasNext()) {
            View label = (View) iterator.next();
            label.layout(left, (int) top, left + label.getMeasuredWidth(),
                    (int) (top + (float) label.getMeasuredHeight()));
            // The running top stays a float and is truncated per label, so rounding does not build
            // up down the column.
            top += blockHeight;
        }
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST, so no label may exceed the
        // offered width.
        int widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                Integer.MIN_VALUE);
        int size = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        float maxWidth = 0.0F;

        TextView label;
        Iterator iterator = this.labels.iterator();
        while (iterator.hasNext()) {
            label = (TextView) iterator.next();
            label.measure(widthSpec, size);
            if ((float) label.getMeasuredWidth() > maxWidth) {
                maxWidth = (float) label.getMeasuredWidth();
            }
        }

        // The second pass fixes every label to the widest width, rounded to the nearest pixel.
        widthSpec = MeasureSpec.makeMeasureSpec((int) (maxWidth + 0.5F), MeasureSpec.EXACTLY);
        Iterator labelIterator = this.labels.iterator();

        while (labelIterator.hasNext()) {
            label = (TextView) labelIterator.next();
            label.measure(widthSpec, size);
        }

        float resultHeight = this.rowHeight * (float) this.labels.size();
        // E.g. rowHeight 40 and 24 labels give 960, so an offered height of 800 is overridden.
        float measuredHeight = (float) Math.max(MeasureSpec.getSize(heightMeasureSpec), resultHeight);
        int resultWidth = MeasureSpec.getSize(widthSpec);
        int measuredWidth = resultWidth + this.getPaddingLeft() + this.getPaddingRight();
        this.setMeasuredDimension(measuredWidth, (int) measuredHeight);
    }
}
