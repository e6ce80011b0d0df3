/*
 * A FrameLayout that, once attached to a window, sets its top padding to the system window's top
 * inset and its other three sides to zero, so its content starts below that inset.
 */
package com.sybemex.jiffy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


import androidx.core.view.ViewCompat;

public class RunningEntryTopView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public RunningEntryTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pads only the top by the window insets.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            invalidate();
            return insets;
        });
    }

    @Override // android.view.View
    public void setBackgroundColor(int i) {
        super.setBackgroundColor(i);
    }
}
