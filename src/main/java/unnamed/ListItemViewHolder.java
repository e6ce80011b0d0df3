/*
 * Looks up a list row's two text views, two icons and the edit_query image once, so a reused row
 * can be rebound without repeated findViewById calls; a view missing from the layout leaves its
 * field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybemex.jiffy.R;

public final class ListItemViewHolder {
    public final ImageView editQuery;
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView subtitle;
    public final TextView title;

    public ListItemViewHolder(View view) {
        this.title = (TextView) view.findViewById(android.R.id.text1);
        this.subtitle = (TextView) view.findViewById(android.R.id.text2);
        this.icon1 = (ImageView) view.findViewById(android.R.id.icon1);
        this.icon2 = (ImageView) view.findViewById(android.R.id.icon2);
        this.editQuery = (ImageView) view.findViewById(R.id.edit_query);
    }
}
