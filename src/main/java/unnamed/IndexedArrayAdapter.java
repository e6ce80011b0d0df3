/*
 * An ArrayAdapter whose behavior depends on which constructor ran. The four-argument constructor
 * sets mode 0, which makes each item id equal its position and declares ids stable. The
 * three-argument constructor sets mode 1 and leaves both to ArrayAdapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class IndexedArrayAdapter extends ArrayAdapter {
    public final byte mode;

    public IndexedArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.mode = 0;
    }

    @Override
    public final boolean hasStableIds() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.hasStableIds();
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    public IndexedArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
        this.mode = 1;
    }
}
