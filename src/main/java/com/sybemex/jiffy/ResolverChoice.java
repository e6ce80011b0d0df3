package com.sybemex.jiffy;

import android.view.View;
import android.widget.CompoundButton;

/**
 * One row of the sync conflict dialog: the area that takes the tap and the button that shows
 * whether the row is chosen.
 */
public final class ResolverChoice {
    public final SelectSyncResolverFragment fragment;
    public final View clickArea;
    public final CompoundButton button;

    public ResolverChoice(SelectSyncResolverFragment fragment, View clickArea, CompoundButton button) {
        this.fragment = fragment;
        this.clickArea = clickArea;
        this.button = button;
    }
}
