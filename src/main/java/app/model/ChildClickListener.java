/*
 * A click handler for rows bound to a SelectableItem. A click reads the item's action and
 * dispatches it, and does nothing when the action is null. Any other item type fails the cast.
 */
package app.model;

import android.view.View;
import android.widget.TextView;

import app.binding.BaseConstraintBinding;
import app.event.Action;
import app.jiffy.helpers.ScreenContext;
import app.ui2.NavigationTarget;
import ui.screen.BaseScreen;

public final class ChildClickListener extends BaseScreen implements View.OnClickListener {
    public ChildClickListener(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        final SelectableItem selectableItem = (SelectableItem) item;
        final Action action = selectableItem.action;
        if (action != null) {
            if (action instanceof NavigationTarget) {
                final NavigationTarget target = (NavigationTarget) action;
                final BaseConstraintBinding constraintBinding = (BaseConstraintBinding) this.binding;
                final View root = constraintBinding.getRoot();
                final TextView valueView = constraintBinding.subtitleView;
                // A NavigationTarget gets the clicked item as its pageState before dispatch, so
                // the target can read the clicked row when it handles the action.
                target.pageState = selectableItem;
            }
            this.dispatch(action);
        }
    }
}
