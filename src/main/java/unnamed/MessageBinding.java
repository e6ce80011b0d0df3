/*
 * Data binding for a message card. Setting variable 73 (the NewsItem) or 50 (the holder) through B
 * stores the value and invalidates. The rebind in j then fills the three texts and gives both
 * buttons ActionClickListeners owned by the holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.binding.ActionClickListener;
import app.projects.NewsItem;
import components.ComponentItem;

/**
 * Binding of message_comp (the variant byte 0): a message card's title, text and description, its
 * primary action (the dismissal) and its secondary action, shown only when it has one.
 */
public final class MessageBinding extends LayoutRootBinding {
    public final TextView title;
    public final TextView info;
    public final TextView description;
    public final View primaryButton;
    public final View secondaryButton;
    public NewsItem item;
    public ComponentItem holder;

    public MessageBinding(View root, byte variant) {
        super(0, root, variant);
        // Collects six views from the layout; slots 1 to 5 are the card's views and slot 0 is not
        // read.
        Object[] views = u(root, 6, null, null);
        title = (TextView) views[1];
        info = (TextView) views[2];
        description = (TextView) views[3];
        primaryButton = (View) views[4];
        secondaryButton = (View) views[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean B(int variableId, Object value) {
        if (variableId == 73) {
            item = (NewsItem) value;
        } else if (variableId == 50) {
            holder = (ComponentItem) value;
        } else {
            // Any other variable id is refused, so the caller learns it is not part of this
            // binding.
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    public void j() {
        super.j();
        // Until both variables are set, a rebind only clears the dirty flags and leaves the views
        // as they were.
        if (item == null || holder == null) {
            return;
        }
        title.setText(item.title);
        info.setText(item.info);
        description.setText(item.description);
        // The listeners are told apart by their kind argument: 0 here, 1 for the secondary button.
        ActionClickListener primary = new ActionClickListener(0);
        primary.owner = holder;
        primaryButton.setOnClickListener(primary);
        ActionClickListener secondary = new ActionClickListener(1);
        secondary.owner = holder;
        secondaryButton.setOnClickListener(secondary);
        // The secondary button gets a listener either way but is shown only when the item has a
        // secondary action.
        BindingAdapters.setVisible(secondaryButton, item.secondaryAction != null);
    }
}
