/*
 * Lets a view that only has the platform collapse callbacks stand in wherever the AppCompat
 * interface is expected. The wrapper takes the hosted view's context and becomes its parent.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts a platform CollapsibleActionView and forwards expand and collapse events to it.
 */
public final class CollapsibleActionViewWrapper extends FrameLayout implements androidx.appcompat.view.CollapsibleActionView {

    public final CollapsibleActionView wrapped;

    public CollapsibleActionViewWrapper(final View hosted) {
        super(hosted.getContext());
        // The cast throws ClassCastException unless hosted implements the platform interface, so
        // callers must pass such a view.
        this.wrapped = (CollapsibleActionView) hosted;
        addView(hosted);
    }

    @Override
    public final void onActionViewCollapsed() {
        wrapped.onActionViewCollapsed();
    }

    @Override
    public final void onActionViewExpanded() {
        wrapped.onActionViewExpanded();
    }
}
