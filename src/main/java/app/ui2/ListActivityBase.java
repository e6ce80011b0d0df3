/*
 * Base activity for list screens. A subclass supplies the layout id and a view for each row, and
 * onCreate attaches a CardListAdapter that fills items with widget styles. The layout must contain
 * an AbsListView with id list, or the lookup fails.
 */
package app.ui2;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.sybemex.jiffy.R;

import java.util.ArrayList;

public abstract class ListActivityBase extends BaseActivity {
    public final ArrayList items = new ArrayList();
    public CardListAdapter listAdapter;

    /**
     * Called by CardListAdapter.getView for every row, with the row's position in items.
     */
    public abstract View createItemView(int i, ViewGroup viewGroup);

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        int layoutId = getLayoutResId();
        setContentView(layoutId);
        int listId = R.id.list;
        AbsListView list = (AbsListView) findViewById(listId);

        LayoutInflater inflater = getLayoutInflater();
        // The adapter's constructor fills items, so rows exist as soon as it is attached.
        CardListAdapter adapter = new CardListAdapter(this);
        this.listAdapter = adapter;
        list.setAdapter(adapter);

        android.content.Context context = getApplicationContext();
        WallpaperManager manager = WallpaperManager.getInstance(context);
        WallpaperInfo info = manager.getWallpaperInfo();
    }

    public abstract int getLayoutResId();
}
