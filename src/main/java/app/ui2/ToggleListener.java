package app.ui2;

import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.internal.Preconditions;
import app.layout.LayoutState;
import app.transition.DelayedTransitions;

/**
 * Switches a constraint layout between two layout states when a compound button is toggled.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LayoutState stateOne;
    public final LayoutState stateTwo;
    public final ConstraintLayout il;

    public ToggleListener(ConstraintLayout il, LayoutState m2, LayoutState m22) {
        this.il = il;
        this.stateOne = m2;
        this.stateTwo = m22;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = ToggleFragment.DEFAULT_STATE;
        ConstraintLayout layout = this.il;
        Preconditions.checkNotNull(layout, "$il");
        LayoutState stateOne = this.stateOne;
        Preconditions.checkNotNull(stateOne, "$stateOne");
        LayoutState stateTwo = this.stateTwo;
        Preconditions.checkNotNull(stateTwo, "$stateTwo");
        // The transition has to begin before a state is applied so the change animates; checked
        // applies stateOne, unchecked applies stateTwo.
        DelayedTransitions.begin(layout, null);
        if (z) {
            stateOne.applyTo(layout);
        } else {
            stateTwo.applyTo(layout);
        }
    }
}
