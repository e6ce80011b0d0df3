/*
 * A transition that animates a view's translationZ between two elevations given as XML attributes.
 * Both capture methods store these fixed attribute values instead of reading the view.
 * createAnimator then builds a float animator on the end view that runs from the start elevation
 * to the end elevation.
 */
package com.sybemex.jiffy.transitions;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.StyleableAttrs;

/**
 * A Transition that animates a raise or lower in the z axis
 */
public class LiftOff extends Transition {
    public static final String[] TRANSITION_PROPERTIES = new String[] { "jiffy:liftoff:elevation" };

    public final float startElevation;

    public final float endElevation;

    public LiftOff(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.LIFT_OFF);
        // In the styleable array, index 1 is the start and index 0 the end; both default to 0, so
        // a missing attribute means no lift at that end.
        startElevation = array.getDimension(1, 0.f);
        endElevation = array.getDimension(0, 0.f);
        array.recycle();
    }

    @Override
    public final void captureEndValues(TransitionValues values) {
        values.values.put("jiffy:liftoff:elevation", endElevation);
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                         TransitionValues endValues) {
        // Animating translationZ rather than elevation leaves the view's own elevation untouched,
        // and its Z is the sum of the two.
        return ObjectAnimator.ofFloat(endValues.view, View.TRANSLATION_Z,
                new float[]{startElevation, endElevation});
    }

    @Override
    public final String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    @Override
    public final void captureStartValues(TransitionValues values) {
        values.values.put("jiffy:liftoff:elevation", startElevation);
    }
}
