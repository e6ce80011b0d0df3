/*
 * Reacts to an animation's start and end in one of two modes fixed by the constructor. The
 * one-argument constructor sets mode 1, which gives the view a hardware layer during the animation
 * when needed and restores alpha at the end. The two-argument constructor sets mode 0, which makes
 * the view VISIBLE at start when layerChanged is true and INVISIBLE at end when it is false.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewFadeListener extends AnimatorListenerAdapter {
    public final byte mode;

    /**
     * In mode 1 this starts false and is set by onAnimationStart; in mode 0 it comes from the
     * caller and is never changed here.
     */
    public boolean layerChanged;

    public final View view;

    public ViewFadeListener(View view) {
        this.mode = 1;
        this.layerChanged = false;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte currentMode = this.mode;
        View view = this.view;
        switch (currentMode) {
            case 0:
                if (!this.layerChanged) {
                    view.setVisibility(View.INVISIBLE);
                    break;
                }
                break;
            default:
                // Mode 1 restores transition alpha to 1 and drops the layer (type 0) only if
                // onAnimationStart added one.
                // Transition alpha is public from API 29; before it, plain alpha stands in.
                if (Build.VERSION.SDK_INT >= 29) {
                    view.setTransitionAlpha(1.0f);
                } else {
                    view.setAlpha(1.0f);
                }
                if (this.layerChanged) {
                    view.setLayerType(0, null);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        byte currentMode = this.mode;
        View view = this.view;
        switch (currentMode) {
            case 0:
                if (this.layerChanged) {
                    view.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            default:
                // Layer type 0 is LAYER_TYPE_NONE and 2 is LAYER_TYPE_HARDWARE. A view that
                // already has a layer, or that reports no overlapping rendering, is left as it is,
                // and layerChanged stays false.
                if (ViewCompat.hasOverlappingRendering(view) && view.getLayerType() == 0) {
                    this.layerChanged = true;
                    view.setLayerType(2, null);
                    break;
                }
                break;
        }
    }

    public ViewFadeListener(View view, boolean layerChanged) {
        this.mode = 0;
        this.layerChanged = layerChanged;
        this.view = view;
    }
}
