/*
 * A container screen that picks where children go from the binding's current state: the container
 * frame while it has no children, otherwise the badge frame.
 */
package app.model;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.binding.ThumbnailItemBinding;
import app.jiffy.helpers.ScreenContext;
import support.Preconditions;
import ui.screen.ContainerScreen;

public final class LayoutContainerViewHolder extends ContainerScreen {
    @Override
    public final ViewGroup getChildContainer() {
        // Once the container holds any view, later children go to the badge frame instead, so the
        // result can change between calls.
        if (((ThumbnailItemBinding) this.binding).container.getChildCount() == 0) {
            final FrameLayout staticContent = ((ThumbnailItemBinding) this.binding).container;
            Preconditions.checkValue(staticContent, "binding.staticContent");
            return staticContent;
        }
        final FrameLayout contentArea = ((ThumbnailItemBinding) this.binding).badge;
        Preconditions.checkValue(contentArea, "binding.contentArea");
        return contentArea;
    }

    public LayoutContainerViewHolder(ScreenContext context) {
        super(context);
    }
}
