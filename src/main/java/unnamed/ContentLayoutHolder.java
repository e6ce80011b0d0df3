/*
 * Item holder whose container is the empty-state frame while that frame has no children, then the
 * content frame; getContainer checks the child count on every call.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ContentLayoutHolder extends ItemAdapter {
    public ContentLayoutHolder(AdapterHost adapterHost) {
        super(adapterHost);
    }

    @Override
    public final ViewGroup getContainer() {
        FrameLayout frameLayout;
        if (((ContentLayoutBinding) this.binding).emptyContainer.getChildCount() == 0) {
            frameLayout = ((ContentLayoutBinding) this.binding).emptyContainer;
        } else {
            frameLayout = ((ContentLayoutBinding) this.binding).contentContainer;
        }
        return frameLayout;
    }
}
