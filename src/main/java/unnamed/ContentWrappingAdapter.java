package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Adapter whose item views wrap their content width.
 */
public final class ContentWrappingAdapter extends ItemAdapter {
    @Override
    public final void prepareItemView(final ItemViewHolder itemViewHolder) {
        // A null holder is ignored.
        if (itemViewHolder != null) {
            View root = itemViewHolder.itemView;
            LinearLayout.LayoutParams lp
                    = (LinearLayout.LayoutParams) root.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            root.setLayoutParams(lp);
        }
    }

    @Override
    public final ViewGroup getItemContainer() {
        // Requires binding to be a WorkTimeCardBinding.
        LinearLayout groupLayout = ((WorkTimeCardBinding)binding).bigCardChildArea;
        return groupLayout;
    }

    public ContentWrappingAdapter(final ContextHolder ctx) {
        super(ctx);
    }
}
