package unnamed;

import android.view.View;

import app.binding.ThreeButtonLayoutBindingBase;

/**
 * Wires the owner edit screens' page-action bar: the primary button saves, the secondary one
 * cancels and the tertiary one asks to delete the owner.
 */
public final class EditHeader {
    /** The delete button; a screen hides it while it creates a new owner. */
    public final View colorButton;

    public EditHeader(ThreeButtonLayoutBindingBase actions, OwnerEditCallbacks callbacks) {
        actions.buttonPrimary.setOnClickListener(v -> callbacks.saveName());
        actions.buttonSecondary.setOnClickListener(v -> callbacks.cancel());
        actions.buttonTertiary.setOnClickListener(v -> callbacks.pickOwner());
        colorButton = actions.buttonTertiary;
    }
}
