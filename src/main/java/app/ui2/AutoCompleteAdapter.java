/*
 * Supplies string suggestions to a dropdown. Each getFilter call hands a new AdapterFilter this
 * adapter. The count and item lookups read only the items list, not the ArrayAdapter's own
 * storage.
 */
package app.ui2;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.filter.AdapterFilter;

import java.util.ArrayList;

public final class AutoCompleteAdapter extends ArrayAdapter implements Filterable {
    /**
     * Backing list for getCount and getItem; entries must be Strings, because getItem casts each
     * one it returns.
     */
    public final ArrayList items;
    public final String table;

    public AutoCompleteAdapter(Context context, String table) {
        super(context, android.R.layout.simple_spinner_dropdown_item);
        this.table = table;
        this.items = new ArrayList();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return new AdapterFilter(this);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final Object getItem(int i) {
        return (String) this.items.get(i);
    }
}
