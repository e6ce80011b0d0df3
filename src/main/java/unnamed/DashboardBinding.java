package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

/** Views of card_dashboard_fragment: the tinted header behind the list of dashboard cards. */
public abstract class DashboardBinding extends LayoutRootBinding {
    public final RecyclerView recyclerView;
    public final View headerView;

    protected DashboardBinding(View root) {
        super(root, (byte) 0);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.headerView = root.findViewById(R.id.header_view);
    }
}
