package unnamed;

import android.view.View;
import android.widget.TextView;

import app.model.TimeOwnerItem;
import app.projects.NamedRecord;
import components.ComponentItem;

/**
 * Binding shared by 5 layouts in the mapper, told apart by the variant byte: 0 absence_item_comp
 * and 3 summary_header_description_comp use it (icon_title_comp, small_icon_title_comp and
 * text_two_line_title_left, 1, 2 and 4, are ClickableImageBinding, ClickableIconBinding and
 * LabelPairBinding). Variant 0 shows an absence's first and last day, and a tap posts the row's
 * event through the holder (variable 50); variant 3 a project's notes on the summary's notes card.
 * Variable 73 is the item.
 */
public final class TitleBinding extends LayoutRootBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public Object item;
    public ComponentItem holder;

    public TitleBinding(View root, byte variant) {
        super(1, root, variant);
        Object[] views = variant == 0 || variant == 3 ? u(root, 3, null, null) : new Object[3];
        titleView = (TextView) views[1];
        subtitleView = (TextView) views[2];
        setRootTag(root);
        if (variant == 0) {
            // An absence row's screen posts the row's event.
            root.setOnClickListener(v -> ((View.OnClickListener) holder).onClick(v));
        }
        invalidateAll();
    }

    @Override
    public boolean B(int variableId, Object value) {
        if (variableId == 73) {
            item = value;
        } else if (variableId == 50 && value instanceof ComponentItem) {
            holder = (ComponentItem) value;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        x();
        return true;
    }

    @Override
    public void j() {
        super.j();
        if (item instanceof NamedRecord) {
            titleView.setText(((NamedRecord) item).key);
            subtitleView.setText(((NamedRecord) item).label);
        } else if (item instanceof TimeOwnerItem) {
            titleView.setText(((TimeOwnerItem) item).startText);
            subtitleView.setText(((TimeOwnerItem) item).endText);
        }
    }
}
