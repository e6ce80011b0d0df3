package unnamed;

import android.view.View;
import android.widget.TextView;

import app.model2.FixedElapsedTime;
import app.projects.DayUsageItem;
import app.projects.ScheduledItem;
import app.projects.UsageEntry;

import com.sybemex.jiffy.views.DurationView;

import components.ComponentItem;

/**
 * Binding shared by layouts told apart by the variant byte: 1 settings_switch_comp, 2
 * simple_owner, 3 summary_item_name_sum_comp (purchase_list_item_comp has PurchaseBinding).
 * Variant 3 is a summary row: it shows the item (variable 73) as a colour, a name and a time, and
 * a tap on a row with a link posts the link through the screen that holds it (variable 50).
 */
public final class ListItemBinding extends LayoutRootBinding {
    public final View colorView;
    public final TextView nameText;
    public final DurationView durationView;
    public Object item;
    public ComponentItem screen;

    public ListItemBinding(View root, byte variant) {
        super(0, root, variant);
        Object[] views = variant == 3 ? u(root, 4, null, null) : new Object[4];
        colorView = (View) views[1];
        nameText = (TextView) views[2];
        durationView = (DurationView) views[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean B(int variableId, Object value) {
        if (variant != 3 || (variableId != 73 && variableId != 50)) {
            return false;
        }
        if (variableId == 73) {
            item = value;
        } else {
            screen = (ComponentItem) value;
        }
        invalidateAll();
        return true;
    }

    @Override
    public void j() {
        super.j();
        if (item instanceof UsageEntry) {
            UsageEntry entry = (UsageEntry) item;
            colorView.setBackgroundColor(entry.color);
            nameText.setText(entry.name);
            durationView.setDuration(new FixedElapsedTime(entry.usage));
            ComponentItem holder = screen;
            getRoot().setOnClickListener(entry.link == null || holder == null ? null : view -> holder.dispatch(entry.link));
        } else if (item instanceof DayUsageItem) {
            DayUsageItem day = (DayUsageItem) item;
            colorView.setBackgroundColor(0);
            // A day's row names its weekday before its date; a month's has no weekday.
            nameText.setText(day.dayName.isEmpty() ? day.label : day.dayName + " " + day.label);
            durationView.setDuration(new FixedElapsedTime(day.usage));
        } else if (item instanceof ScheduledItem) {
            // The balance card's row: its word and the balance.
            colorView.setBackgroundColor(((ScheduledItem) item).priority);
            nameText.setText(com.sybemex.jiffy.R.string.balance_heading);
            durationView.setDuration(((ScheduledItem) item).range);
        }
    }
}
