/*
 * Lists SuggestedTime items, each row showing the item's name and its time as hours and two-digit
 * minutes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybemex.jiffy.R;

import java.util.List;

public final class SuggestedTimeAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List items;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every item reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = this.inflater;
        // A fresh row is inflated on every call; the passed-in view is not reused.
        View itemView = inflater.inflate(R.layout.list_suggested_time, viewGroup, false);

        TextView nameView = (TextView) itemView.findViewById(R.id.timeName);
        TextView suggestedView = (TextView) itemView.findViewById(R.id.timeSuggested);

        List list = items;
        Object item = list.get(i);
        SuggestedTime suggestedTime = (SuggestedTime) item;

        nameView.setText(suggestedTime.name);
        Duration3 dTime = new Duration3(suggestedTime.time);
        // Normalized before display so the hours and minutes read below come from the normalized
        // value.
        dTime.normalize();

        suggestedView.setText(dTime.getHours() + ":" + Duration3.twoDigits(dTime.minutes));
        return itemView;
    }
}
