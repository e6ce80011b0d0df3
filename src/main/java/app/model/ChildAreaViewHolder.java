/*
 * A container screen that places children in the childArea view of its binding, cast to
 * unnamed.ChildAreaBinding, after a Preconditions check on that view.
 */
package app.model;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.binding.FrameContentBinding;
import app.jiffy.helpers.ScreenContext;
import support.Preconditions;
import ui.screen.ContainerScreen;

public final class ChildAreaViewHolder extends ContainerScreen {
    @Override
    public final ViewGroup getChildContainer() {
        final ViewGroup childArea = ((unnamed.ChildAreaBinding) this.binding).childArea;
        Preconditions.checkValue(childArea, "binding.childArea");
        return childArea;
    }

    public ChildAreaViewHolder(final ScreenContext context) {
        super(context);
    }
}
