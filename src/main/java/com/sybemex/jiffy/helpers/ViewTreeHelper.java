package com.sybemex.jiffy.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontLoader;

/**
 * Walks a view tree: lists its views, gives its text the app's font, or tints it.
 */
public class ViewTreeHelper {

    /** The root and every view below it, parents before their children. */
    public static List<View> getAllViews(View root) {
        List<View> views = new ArrayList<View>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /** Gives every TextView in the tree the app's font. */
    public static void apply(View root) {
        if (root == null) {
            return;
        }
        TypefaceHelper.applyTypeface(root, FontLoader.load(root.getContext()));
    }

    /** The app's defaults for a screen's views: its font. */
    public static void applyDefaults(View root) {
        apply(root);
    }

    /** Colours every text and icon in the tree. */
    public static void applyTint(View root, int color) {
        for (View view : getAllViews(root)) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(color);
            }
        }
    }
}
