/*
 * List adapter whose rows are the widget styles held in the owning ListActivityBase's items. It
 * fills that list at construction and asks the owner to build every row view.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.billing.WidgetStyleRegistry;

import java.util.ArrayList;

public final class CardListAdapter extends BaseAdapter {
    public final ListActivityBase owner;

    /**
     * Appends one style per registry name, in registry order, to the owner's items; a second
     * adapter built for the same owner appends them again.
     */
    public CardListAdapter(ListActivityBase activity) {
        this.owner = activity;
        WidgetStyleRegistry registry = AppContainer.getWidgetStyles();
        ArrayList styleNames = registry.styleNames;
        for (int i = 0; i < styleNames.size(); i++) {
            WidgetStyleRegistry reg = AppContainer.getWidgetStyles();
            String name = (String) styleNames.get(i);
            activity.items.add(reg.getStyle(name));
        }
    }

    @Override
    public int getCount() {
        ArrayList items = owner.items;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so rows are identified only by position, which getItemId also
        // returns.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListActivityBase owner = this.owner;
        // convertView is ignored, so the owner creates a fresh view on every call.
        View view = owner.createItemView(position, parent);
        return view;
    }
}
