/*
 * A container screen whose children go into the LinearLayout named container in its
 * ContainerBinding2. getChildContainer checks that view with Preconditions before returning it to
 * callers that add children.
 */
package app.model;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.binding.ContainerBinding2;
import app.jiffy.helpers.ScreenContext;
import support.Preconditions;
import ui.screen.ContainerScreen;

public final class ChildAreaLinearViewHolder extends ContainerScreen {
    @Override
    public final ViewGroup getChildContainer() {
        final LinearLayout childArea = ((ContainerBinding2) this.binding).container;
        Preconditions.checkValue(childArea, "binding.childArea");
        return childArea;
    }

    public ChildAreaLinearViewHolder(ScreenContext context) {
        super(context);
    }
}
