package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.BadgeRecord;
import app.animation.RowKey;
import app.model.TimeOwnerItem;
import app.projects.NamedRecord;
import components.ComponentItem;

/**
 * Binding shared by 5 layouts, told apart by the variant byte: 0 absence_item_comp, 1
 * icon_title_comp, 2 small_icon_title_comp, 3 summary_header_description_comp, 4
 * text_two_line_title_left. Variant 1 shows a RowKey (icon drawable row, title string column) and
 * a tap posts its action through the holder (variable 50); variant 4 shows a BadgeRecord's title
 * and subtitle; variant 0 an absence's first and last day; variant 3 a project's notes on the
 * summary's notes card. Variable 73 is the item.
 */
public final class TitleBinding extends LayoutRootBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public Object item;
    public ComponentItem holder;

    public TitleBinding(View root, byte variant) {
        super(1, root, variant);
        Object[] views = variant != 2 ? u(root, 3, null, null) : new Object[3];
        iconView = variant == 1 ? (ImageView) views[1] : null;
        titleView = variant == 1 ? (TextView) views[2] : (TextView) views[1];
        subtitleView = variant != 1 ? (TextView) views[2] : null;
        setRootTag(root);
        if (variant == 1) {
            root.setOnClickListener(v -> {
                if (holder != null && item instanceof RowKey) {
                    holder.dispatch(((RowKey) item).action);
                }
            });
        } else if (variant == 0) {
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
        if (item instanceof RowKey && variant == 1) {
            RowKey row = (RowKey) item;
            iconView.setImageResource(row.row);
            titleView.setText(row.column);
        } else if (item instanceof NamedRecord) {
            titleView.setText(((NamedRecord) item).key);
            subtitleView.setText(((NamedRecord) item).label);
        } else if (item instanceof TimeOwnerItem) {
            titleView.setText(((TimeOwnerItem) item).startText);
            subtitleView.setText(((TimeOwnerItem) item).endText);
        } else if (item instanceof BadgeRecord && variant == 4) {
            titleView.setText(((BadgeRecord) item).title);
            subtitleView.setText(((BadgeRecord) item).subtitle);
        }
    }
}
