package com.sybemex.jiffy.helpers;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Sets one typeface on every TextView in a view tree.
 */
public class TypefaceHelper {

    public static void applyTypeface(View root, Typeface typeface) {
        for (View view : ViewTreeHelper.getAllViews(root)) {
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            }
        }
    }
}
