package app.ui2;

import android.widget.CompoundButton;

import android.transition.TransitionManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import checks.Preconditions;

/**
 * Switches a constraint layout between two layout states when a compound button is toggled.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ConstraintSet stateOne;
    public final ConstraintSet stateTwo;
    public final ConstraintLayout il;

    public ToggleListener(ConstraintLayout il, ConstraintSet m2, ConstraintSet m22) {
        this.il = il;
        this.stateOne = m2;
        this.stateTwo = m22;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ConstraintLayout layout = this.il;
        Preconditions.checkNotNull(layout, "$il");
        ConstraintSet stateOne = this.stateOne;
        Preconditions.checkNotNull(stateOne, "$stateOne");
        ConstraintSet stateTwo = this.stateTwo;
        Preconditions.checkNotNull(stateTwo, "$stateTwo");
        // The transition has to begin before a state is applied so the change animates; checked
        // applies stateOne, unchecked applies stateTwo.
        TransitionManager.beginDelayedTransition(layout, null);
        if (z) {
            stateOne.applyTo(layout);
        } else {
            stateTwo.applyTo(layout);
        }
    }
}
