/*
 * Plays a one-shot entrance animation for a RecyclerView's rows. Once playAnimation is set, the
 * next completed layout fades each laid-out child in from 100 pixels lower. The flag is cleared
 * before animating, so later layouts run without animation until it is set again.
 */
package com.sybemex.jiffy.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public class LinearAnimationLayoutManager extends LinearLayoutManager {
    public static final int DEFAULT_VALUE = 0;
    public boolean playAnimation = false;

    public LinearAnimationLayoutManager() {
        // LinearLayoutManager keeps no context.
        super(null);
    }

    @Override
    public final void onLayoutCompleted(final RecyclerView.State state) {
        super.onLayoutCompleted(state);

        if (playAnimation) {
            playAnimation = false;

            final List<View> views = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                views.add(getChildAt(i));
            }

            // Children are sorted by their top edge so the stagger runs down the screen whatever
            // the child index order is. For example, three rows start at 0, 100 and 200 ms, and
            // each lasts 300 ms.
            Collections.sort(views, (a, b) -> Integer.compare(a.getTop(), b.getTop()));

            int n = 0;
            for (final View view : views) {
                int delay = 100;

                view.setTranslationY(100);
                view.setAlpha(0f);

                final AnimatorSet animation = new AnimatorSet();
                animation.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1), ObjectAnimator.ofFloat(view, "translationY", 0));
                animation.setDuration(300);
                animation.setStartDelay(n * delay);

                animation.start();
                n++;
            }
        }
    }
}
