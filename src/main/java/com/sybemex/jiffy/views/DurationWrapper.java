/*
 * A FrameLayout that inflates a layout named by an attribute into itself and hands all display to
 * a DurationWidget built over it. The constructor applies the attribute color, then either a
 * stored pending Duration2 or the attribute's default duration, which goes to setMillis.
 * setDuration(Duration2) only stores its value while the presenter is still null.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.duration.Duration2;
import unnamed.DurationWidget;
import com.sybemex.jiffy.StyleableAttrs;

public class DurationWrapper extends FrameLayout {
    public final DurationWidget durationPresenter;

    public Duration2 pendingDuration;

    public DurationWrapper(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.DURATION_WRAPPER, 0, 0);
        int layout = a.getResourceId(2, 0);
        // The default duration is read as an int and passed as milliseconds to setMillis.
        int defaultDuration = a.getInt(1, 0);
        // The color is read with getInt and defaults to 0, which is fully transparent.
        int textColor = a.getInt(0, 0);
        a.recycle();

        // The layout attribute must be set, because inflating resource id 0 throws
        // Resources.NotFoundException.
        LayoutInflater.from(context).inflate(layout, this);

        durationPresenter = new DurationWidget(this);
        durationPresenter.setTextColor(textColor);

        // A duration stored before the presenter existed takes precedence over the attribute
        // default.
        if (pendingDuration != null) {
            setDuration(pendingDuration);
        } else {
            setDuration((long)defaultDuration);
        }
    }

    public int getTextColor() {
        return durationPresenter.textColor;
    }

    /**
     * Set the duration to display, does nothing in edit mode
     *
     * @param duration duration
     */
    public void setDuration(long duration) {
        if (isInEditMode()) {
            return;
        }

        durationPresenter.setMillis(duration);
    }

    /**
     * Set the text color of all labels
     * @param color color
     */
    public void setTextColor(int color) {
        durationPresenter.setTextColor(color);
    }

    public void setDuration(Duration2 durationValue) {
        if (durationPresenter == null) {
            pendingDuration = durationValue;
            return;
        }

        durationPresenter.display(durationValue, false);
    }
}
