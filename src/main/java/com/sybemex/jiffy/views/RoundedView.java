/*
 * A view clipped to an outline from RoundOutlineProvider, with a radius that can also be given as
 * a diameter. Setting a diameter fixes the measured width to that diameter. Every size change and
 * every layout refreshes the outline.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.StyleableAttrs;

import unnamed.RoundOutlineProvider;

public class RoundedView extends View {
    public float radius = 0.0f;
    public boolean useDiameter = false;

    public float getDiameter() {
        return this.radius * 2.0f;
    }

    public float getRadius() {
        return this.radius;
    }

    public void setDiameter(float f) {
        // Negative values are ignored; the constructor relies on this by passing -1 for unset
        // attributes.
        if (f >= 0.0f) {
            this.useDiameter = true;
            this.radius = f / 2.0f;
            forceLayout();
            invalidateOutline();
        }
    }

    public void setRadius(float f) {
        if (f >= 0.0f) {
            this.radius = f;
            this.useDiameter = false;
            forceLayout();
            invalidateOutline();
        }
    }

    public RoundedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.roundedViewStyle);
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.ROUNDED_VIEW, R.attr.roundedViewStyle, 0);
        setRadius(obtainStyledAttributes.getDimension(1, -1.0f));
        // The diameter is applied after the radius, so when both attributes are set the diameter
        // wins and fixes the width.
        setDiameter(obtainStyledAttributes.getDimension(0, -1.0f));
        obtainStyledAttributes.recycle();
        setOutlineProvider(new RoundOutlineProvider(this, (byte) 1));
        setClipToOutline(true);
    }

    @Override // android.view.View
    public final void layout(int i, int i2, int i3, int i4) {
        super.layout(i, i2, i3, i4);
        // The outline is rebuilt after each layout so it follows the new bounds.
        invalidateOutline();
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        if (this.useDiameter) {
            // Only the width is forced; the height spec passes through unchanged.
            i = View.MeasureSpec.makeMeasureSpec((int) (this.radius * 2.0f), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(i, i2);
    }
}
