package com.sybemex.jiffy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame that shows at most one child at a time, picked by level. A level of -1 means no level has
 * been chosen yet.
 */
public final class SwitchView extends FrameLayout {

    public int level = -1;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // If this is our first child, default to a reasonable level.
        if (level < 0) {
            setLevel(0);
        } else {
            setLevel(level);
        }
    }

    /**
     * Returns the current level.
     *
     * @return the current level
     */
    public final int getLevel() {
        return level;
    }

    /**
     * Sets the current level, showing only the child at that index
     * and hiding all other children.
     *
     * @param level the new level
     */
    public final void setLevel(int level) {
        this.level = level;
        // Only the child whose index equals level stays visible. A level outside 0..count-1 hides
        // every child.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            view.setVisibility(i == level ? View.VISIBLE : View.GONE);
        }
        requestLayout();
    }
}
