/*
 * Container screen whose children size to their content horizontally: each added child's width is
 * set to wrap content, and children go into the bigCardChildArea layout of the screen's binding.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.jiffy.helpers.ScreenContext;
import components.ComponentItem;
import ui.screen.ContainerScreen;

public final class ContentWrappingAdapter extends ContainerScreen {
    @Override
    public final void onChildAdded(final ComponentItem itemViewHolder) {
        if (itemViewHolder != null) {
            View root = itemViewHolder.itemView;
            // The cast requires each child to sit in a LinearLayout; any other params type throws
            // ClassCastException.
            LinearLayout.LayoutParams lp
                    = (LinearLayout.LayoutParams) root.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            root.setLayoutParams(lp);
        }
    }

    @Override
    public final ViewGroup getChildContainer() {
        LinearLayout groupLayout = ((WorkTimeCardBinding)binding).bigCardChildArea;
        return groupLayout;
    }

    public ContentWrappingAdapter(final ScreenContext ctx) {
        super(ctx);
    }
}
