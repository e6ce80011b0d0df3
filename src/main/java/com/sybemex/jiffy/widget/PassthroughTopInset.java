/*
 * A LinearLayout that keeps the last window insets it received and forwards those same insets to
 * each child. It forwards them both when insets arrive and when a child is later added through
 * addView(View). The listener returns the insets unchanged, so the dispatch is not consumed here.
 */
package com.sybemex.jiffy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;


import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class PassthroughTopInset extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the most recent insets and is null until the first dispatch. While it is null, addView
     * forwards nothing.
     */
    public WindowInsetsCompat insetsListener;

    public PassthroughTopInset(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Keeps the insets and passes them to every child.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            this.insetsListener = insets;
            for (int j = 0; j < getChildCount(); j++) {
                ViewCompat.dispatchApplyWindowInsets(getChildAt(j), insets);
            }
            invalidate();
            return insets;
        });
    }

    @Override // android.view.ViewGroup, android.view.ViewManager
    public final void addView(View view) {
        super.addView(view);
        WindowInsetsCompat windowInsetsCompat2 = this.insetsListener;
        if (windowInsetsCompat2 != null) {
            ViewCompat.dispatchApplyWindowInsets(view, windowInsetsCompat2);
        }
    }
}
