/*
 * Switch listener that animates a ConstraintLayout between two constraint sets: checked applies
 * the first set and unchecked the second, after starting a delayed transition so the change is
 * animated.
 */
package app.ui2;

import android.widget.CompoundButton;

import android.transition.TransitionManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import checks.Preconditions;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ConstraintSet stateOne;
    public final ConstraintSet stateTwo;
    public final ConstraintLayout il;

    public ToggleListener(ConstraintLayout il, ConstraintSet stateOne, ConstraintSet stateTwo) {
        this.il = il;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ConstraintLayout layout = this.il;
        Preconditions.checkNotNull(layout, "$il");
        ConstraintSet stateOne = this.stateOne;
        Preconditions.checkNotNull(stateOne, "$stateOne");
        ConstraintSet stateTwo = this.stateTwo;
        Preconditions.checkNotNull(stateTwo, "$stateTwo");
        // Must come before applyTo, because beginDelayedTransition captures the current layout and
        // animates the changes made after it; a null transition uses the default AutoTransition.
        TransitionManager.beginDelayedTransition(layout, null);
        if (isChecked) {
            stateOne.applyTo(layout);
        } else {
            stateTwo.applyTo(layout);
        }
    }
}
