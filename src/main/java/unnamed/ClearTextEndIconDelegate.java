package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.sybemex.jiffy.R;

/**
 * A copy of Material's clear-text end icon delegate; its base (the package-private end icon
 * delegate) is not public, so the text field is reached through TextInputLayout's public API.
 */
public final class ClearTextEndIconDelegate extends AnimatedViewController {

    public final TextInputLayout textInputLayout;

    public final int shortAnimationDuration;
    public final int mediumAnimationDuration;

    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;

    public AnimatorSet showHideAnimatorSet;
    public ValueAnimator fadeOutAnimator;

    public final View.OnClickListener clickListener = view -> {
        // Clears the text; the end icon then hides through the focus and text checks.
        if (this.editText != null && this.editText.getText() != null) {
            this.editText.getText().clear();
        }
    };
    public final View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> this.animateEndIcon(this.shouldShowClearIcon());

    /**
     * Reads the animation durations and interpolators from the theme.
     *
     * @param textInputLayout The layout hosting the end icon
     */
    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.shortAnimationDuration = MotionUtils.resolveThemeDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 100);
        this.mediumAnimationDuration = MotionUtils.resolveThemeDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator =
                MotionUtils.resolveThemeInterpolator(
                        textInputLayout.getContext(),
                        R.attr.motionEasingLinearInterpolator,
                        AnimationUtils.LINEAR_INTERPOLATOR);
        this.emphasizedInterpolator =
                MotionUtils.resolveThemeInterpolator(
                        textInputLayout.getContext(),
                        R.attr.motionEasingEmphasizedInterpolator,
                        AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
    }


    // @Override (a hook of the end icon delegate)
    public final void a() {
        // a() animates only when b.A is null and o() only when it is not, so at most one of them
        // animates for a given state.
        if (this.textInputLayout.getSuffixText() != null) {
            return;
        }
        this.animateEndIcon(this.shouldShowClearIcon());
    }

    // @Override (a hook of the end icon delegate)
    public final int c()
    {
        return R.string.clear_text_end_icon_content_description;
    }

    // @Override (a hook of the end icon delegate)
    public final int d()
    {
        return R.drawable.mtrl_ic_cancel;
    }

    // @Override (a hook of the end icon delegate)
    public final View.OnFocusChangeListener e() {
        return this.focusChangeListener;
    }

    // @Override (a hook of the end icon delegate)
    public final View.OnClickListener f() {
        return clickListener;
    }

    // @Override (a hook of the end icon delegate)
    public final View.OnFocusChangeListener g() {
        return this.focusChangeListener;
    }

    // @Override (a hook of the end icon delegate)
    public final void l(EditText editText) {
        this.editText = editText;
        // Sets visibility at once, without animation.
        this.textInputLayout.setEndIconVisible(this.shouldShowClearIcon());
    }

    public EditText editText;

    // @Override (a hook of the end icon delegate)
    public final void o(boolean hasEndIcon) {
        if (this.textInputLayout.getSuffixText() == null) {
            return;
        }
        this.animateEndIcon(hasEndIcon);
    }

    // @Override (a hook of the end icon delegate)
    public final void q() {
        // q() must run before animateEndIcon, which uses the animators created here. Showing plays
        // a scale from 0.8 to 1.0 over the medium duration together with a fade-in over the short
        // duration.
        final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.emphasizedInterpolator);
        scaleAnimator.setDuration(this.mediumAnimationDuration);
        scaleAnimator.addUpdateListener(new ViewAnimationListener(this, (byte) 1));

        final ValueAnimator alphaInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaInAnimator.setInterpolator(this.linearInterpolator);
        alphaInAnimator.setDuration(this.shortAnimationDuration);
        alphaInAnimator.addUpdateListener(new ViewAnimationListener(this, (byte) 0));

        this.showHideAnimatorSet = new AnimatorSet();
        this.showHideAnimatorSet.playTogether(scaleAnimator, alphaInAnimator);
        this.showHideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ClearTextEndIconDelegate.this.textInputLayout.setEndIconVisible(true);
            }
        });

        // Hiding only fades alpha from 1 to 0; there is no scale.
        final ValueAnimator alphaOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        alphaOutAnimator.setInterpolator(this.linearInterpolator);
        alphaOutAnimator.setDuration(this.shortAnimationDuration);
        alphaOutAnimator.addUpdateListener(new ViewAnimationListener(this, (byte) 0));
        this.fadeOutAnimator = alphaOutAnimator;
        alphaOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ClearTextEndIconDelegate.this.textInputLayout.setEndIconVisible(false);
            }
        });
    }

    // @Override (a hook of the end icon delegate)
    public final void r() {
        // Does nothing until an edit text is attached. Otherwise the work is posted and runs later
        // on the edit text's thread.
        if (this.editText != null) {
            this.editText.post(new TaggedRunnable(this, (byte) 2));
        }
    }

    public final void animateEndIcon(boolean isEndIconChecked) {
        // True when b.c() already equals the requested state. The animation is then started and
        // ended at once, so it jumps to its final values.
        final boolean isChanged = this.textInputLayout.isEndIconVisible() == isEndIconChecked;
        if (isEndIconChecked) {
            // A show that is already running is not restarted.
            if (!this.showHideAnimatorSet.isRunning()) {
                this.fadeOutAnimator.cancel();
                this.showHideAnimatorSet.start();
                if (isChanged) {
                    this.showHideAnimatorSet.end();
                }
            }
        } else {
            // Hiding always cancels any show and restarts the fade-out.
            this.showHideAnimatorSet.cancel();
            this.fadeOutAnimator.start();
            if (isChanged) {
                this.fadeOutAnimator.end();
            }
        }
    }

    public final boolean shouldShowClearIcon() {
        // Shown only with an attached edit text, focus on it or on d, and at least one character.
        // Empty text hides the icon.
        return editText != null &&
                (this.editText.hasFocus() || this.view.hasFocus()) &&
                (this.editText.getText().length() > 0);
    }
}
