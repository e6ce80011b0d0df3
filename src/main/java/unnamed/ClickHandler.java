/*
 * Click listener that hands the owner's current item action to setAction. Kind 0 passes the item
 * state's primary action, any other kind passes the secondary one, and a null state passes null.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public ClickableViewHolder owner;

    public ClickHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Action action = null;
        switch (this.kind) {
            case 0:
                ControlsHandler baseActionsProvider = this.owner;
                // getClass on owner and view throws NullPointerException when either is null,
                // before any state is read.
                baseActionsProvider.getClass();
                view.getClass();
                ItemState itemState = (ItemState) baseActionsProvider.state;
                Action primaryAction = itemState != null ? itemState.primaryAction : action;
                baseActionsProvider.setAction(primaryAction);
                return;
            default:
                baseActionsProvider = this.owner;
                baseActionsProvider.getClass();
                view.getClass();
                itemState = (ItemState) baseActionsProvider.state;
                Action secondaryAction = itemState != null ? itemState.secondaryAction : action;
                baseActionsProvider.setAction(secondaryAction);
        }

    }
}
