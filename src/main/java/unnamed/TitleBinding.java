package unnamed;

import android.view.View;
import android.widget.TextView;

import app.animation.BadgeRecord;

/**
 * Binding shared by 5 layouts in the mapper, told apart by the variant byte: 0 absence_item_comp,
 * 3 summary_header_description_comp, 4 text_two_line_title_left (icon_title_comp and
 * small_icon_title_comp, 1 and 2, are ClickableImageBinding and ClickableIconBinding). Variant 4
 * shows a BadgeRecord's title and subtitle. Variable 73 is the item.
 */
public final class TitleBinding extends LayoutRootBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public Object item;

    public TitleBinding(View root, byte variant) {
        super(1, root, variant);
        Object[] views = variant == 4 ? u(root, 3, null, null) : new Object[3];
        titleView = (TextView) views[1];
        subtitleView = (TextView) views[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean B(int variableId, Object value) {
        if (variableId != 73) {
            return false;
        }
        item = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        x();
        return true;
    }

    @Override
    public void j() {
        super.j();
        if (item instanceof BadgeRecord && variant == 4) {
            titleView.setText(((BadgeRecord) item).title);
            subtitleView.setText(((BadgeRecord) item).subtitle);
        }
    }
}
