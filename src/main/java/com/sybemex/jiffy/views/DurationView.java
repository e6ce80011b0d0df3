/*
 * A horizontal row of text views that shows an elapsed time as hours, minutes and seconds, each
 * followed by its unit symbol. Each part is created only when its text appearance attribute is
 * set. The constructor adds the parts in display order, hides the seconds and applies one color.
 * setDuration, which must run on the main thread, fills the texts according to the duration
 * presentation setting. onLayout places the visible children right to left against the right edge
 * and moves smaller text down.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.R;

import app.duration.Duration2;
import app.model2.ElapsedTime;
import com.sybemex.jiffy.StyleableAttrs;
import api.client.SettingsHelper;

public class DurationView extends LinearLayout {
    /**
     * onLayout reads this view's text size for every child, so it must exist whenever any child is
     * visible.
     */
    public MaterialTextView largeText;

    public MaterialTextView mediumText;

    /**
     * Shows the seconds. It is first built with the large appearance and replaced when a small
     * appearance is given.
     */
    public MaterialTextView smallText;

    public MaterialTextView hourSymbol;

    public MaterialTextView minuteSymbol;

    public MaterialTextView secondSymbol;

    public DurationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.DURATION_VIEW, 0, 0);
        int largeTextAppearance = a.getResourceId(1, 0);
        int mediumTextAppearance = a.getResourceId(2, 0);
        int smallTextAppearance = a.getResourceId(3, 0);
        int symbolTextAppearance = a.getResourceId(4, 0);
        // The default color -16777216 is 0xFF000000, which is opaque black.
        int textColor = a.getColor(0, -16777216);
        a.recycle();

        // A resource id of 0 means the attribute was not set, so that part is never created.
        if (largeTextAppearance > 0) {
            largeText = new MaterialTextView(context, null);
            largeText.setTextAppearance(context, largeTextAppearance);

            // The sample texts appear only in the layout editor's preview.
            if (isInEditMode()) {
                largeText.setText("1032");
            }

            // This is a fallback for when no small appearance exists; the block at 505 overwrites
            // it otherwise.
            smallText = new MaterialTextView(context, null);
            smallText.setTextAppearance(context, largeTextAppearance);
        }

        if (mediumTextAppearance > 0) {
            mediumText = new MaterialTextView(context, null);
            mediumText.setTextAppearance(context, mediumTextAppearance);
            if (isInEditMode()) {
                mediumText.setText("58");
            }
        }

        if (smallTextAppearance > 0) {
            smallText = new MaterialTextView(context, null);
            smallText.setTextAppearance(context, smallTextAppearance);
        }

        if (symbolTextAppearance > 0) {
            hourSymbol = new MaterialTextView(context, null);
            hourSymbol.setTextAppearance(context, symbolTextAppearance);
            hourSymbol.setText(R.string.hour_symbol);

            minuteSymbol = new MaterialTextView(context, null);
            minuteSymbol.setTextAppearance(context, symbolTextAppearance);
            minuteSymbol.setText(R.string.minute_symbol);

            secondSymbol = new MaterialTextView(context, null);
            secondSymbol.setTextAppearance(context, symbolTextAppearance);
            secondSymbol.setText(R.string.second_symbol);
        }

        // The add order of large, hour, medium, minute, small and second gives the row's
        // left-to-right order, which onLayout walks backwards.
        if (largeText != null) {
            this.addView(largeText);
        }

        if (hourSymbol != null) {
            this.addView(hourSymbol);
        }

        if (mediumText != null) {
            this.addView(mediumText);
        }

        if (minuteSymbol != null) {
            this.addView(minuteSymbol);
        }

        if (smallText != null) {
            this.addView(smallText);
        }

        if (secondSymbol != null) {
            this.addView(secondSymbol);
        }

        // The seconds start hidden, and nothing in this class shows them again.
        if (smallText != null) {
            smallText.setVisibility(View.GONE);
        }

        if (secondSymbol != null) {
            secondSymbol.setVisibility(View.GONE);
        }

        if (hourSymbol != null) {
            hourSymbol.getTextSize();
        }

        setTextColor(textColor);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentWidth = r - l;
        int heightDiff;

        // Each visible child's width is subtracted from the right edge. For example, with the
        // seconds hidden, a 300 px row, a 20 px minute symbol and 40 px minutes give the symbol
        // 280–300 and the minutes 240–280. Every child is cast to TextView.
        for (int i = this.getChildCount(); i > 0; --i) {
            TextView child = (TextView) this.getChildAt(i - 1);
            if (child.getVisibility() != View.GONE) {
                currentWidth -= child.getMeasuredWidth();
                // The top offset is 0.4 times the size difference, so with a 48 px large text and
                // a 16 px symbol the symbol moves down (48−16)×0.4 = 12.8, truncated to 12 px.
                heightDiff = (int) ((largeText.getTextSize() - child.getTextSize()) * 0.4);
                child.layout(currentWidth, heightDiff, currentWidth + child.getMeasuredWidth(), getMeasuredHeight() + heightDiff);
            }
        }
    }

    public void setDuration(ElapsedTime duration) {
        // Calls from any other thread throw, and a null duration is ignored only after this check.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Not on main");
        }
        if (duration == null) {
            return;
        }

        DurationPresentation presentation = SettingsHelper.getDurationPresentation();
        Duration2 value = new Duration2(duration.getElapsed(1));

        TextView large = largeText;
        TextView medium = mediumText;
        TextView small = smallText;
        View minute = minuteSymbol;
        // Ordinals 0, 2 and 3 show hours and minutes; 1 shows decimal hours only. Both branches
        // touch mediumText and minuteSymbol without null checks, and case 1 also touches smallText
        // and secondSymbol, so these parts must exist.
        switch(presentation.ordinal()) {
            case 2:
            case 0:
            case 3:
                if (large != null) {
                    large.setText(value.formatHours());
                }

                if (medium != null) {
                    medium.setText(Duration2.padTwoDigits(value.minutes));
                }

                if (small != null) {
                    small.setText(Duration2.padTwoDigits(value.seconds));
                }

                // This shows the minutes again after a decimal-hours display has hidden them.
                medium.setVisibility(View.VISIBLE);
                minute.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (large != null) {
                    large.setText(value.formatDecimalHours());
                }

                medium.setVisibility(View.GONE);
                minute.setVisibility(View.GONE);
                small.setVisibility(View.GONE);
                secondSymbol.setVisibility(View.GONE);
                break;
        }

        // forceLayout only marks this view for a fresh layout on the next pass; it does not
        // schedule one itself.
        this.forceLayout();
    }

    /**
     * Set the text color of all labels
     *
     * @param color color
     */
    public void setTextColor(int color) {
        TextView large = largeText;
        TextView medium = mediumText;
        TextView small = smallText;
        TextView hour = hourSymbol;
        TextView minute = minuteSymbol;
        TextView second = secondSymbol;

        if (large != null) {
            large.setTextColor(color);
        }

        if (medium != null) {
            medium.setTextColor(color);
        }

        if (small != null) {
            small.setTextColor(color);
        }

        if (hour != null) {
            hour.setTextColor(color);
        }

        if (minute != null) {
            minute.setTextColor(color);
        }

        if (second != null) {
            second.setTextColor(color);
        }
    }
}
