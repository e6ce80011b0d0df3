/*
 * ArrayAdapter whose getView just defers to ArrayAdapter, so each option shows with the row layout
 * passed in; BalanceAdjustmentFragment feeds it the adjustment-type labels.
 */
package app.projectpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public final class OptionAdapter extends ArrayAdapter {
    public OptionAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
