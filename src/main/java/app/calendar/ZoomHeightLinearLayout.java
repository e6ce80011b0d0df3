/*
 * LinearLayout whose height, when the parent does not fix it, is the zoom height, raised as needed
 * to fit its tallest child. setZoomHeight stores a new height and requests a layout so that
 * onMeasure applies it. Visible-area updates are passed on to children that accept them.
 */
package app.calendar;

import unnamed.ZoomHeightAware;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

public final class ZoomHeightLinearLayout extends LinearLayout implements VisibleAreaAware, ZoomHeightAware {
    public float zoomHeight;

    public ZoomHeightLinearLayout(Context context) {
        super(context);
    }

    public final void setZoomHeight(float zoomHeight) {
        this.zoomHeight = zoomHeight;
        this.requestLayout();
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent wins, and zoomHeight is neither used nor changed.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Children are measured here only to find the tallest; the final pass below measures
            // them again.
            this.measureChildren(widthMeasureSpec, heightMeasureSpec);
            Iterator children = ViewGroupKt.iterator(this);
            int max = 0;

            while (children.hasNext()) {
                View child = (View) children.next();
                max = Math.max(max, child.getMeasuredHeight());
            }

            // zoomHeight only grows here: with zoomHeight 1000 and a 1200 px child it becomes 1200
            // and stays there until setZoomHeight lowers it.
            this.zoomHeight = Math.max(this.zoomHeight, (float) max);
            int measuredHeight = MeasureSpec.makeMeasureSpec((int) this.zoomHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, measuredHeight);
        }
    }

    public void setVisibleArea(Rect visibleArea) {
        Iterator children = ViewGroupKt.iterator(this);
        while (children.hasNext()) {
            VisibleAreaAware convertedChild;
            View child = (View) children.next();
            Object aware;
            if (child instanceof VisibleAreaAware) {
                aware = child;
            } else {
                aware = null;
            }

            convertedChild = (VisibleAreaAware)aware;
            if (convertedChild != null)
                convertedChild.setVisibleArea(visibleArea);
        }
    }
}
