/*
 * The constructor looks up the screen's views once and keeps them as fields. The presenter slot
 * stays mutable and is filled through setPresenter.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.R;

/** Binding of dashboard_preference_fragment: toolbar, app bar and the scrolling preference list. */
public final class DashboardPreferenceBinding extends LayoutRootBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    /**
     * Null until setPresenter is called.
     */
    public DashboardPresenter presenter;

    public DashboardPreferenceBinding(View root) {
        super(root, (byte) 0);
        // findViewById returns null for an id the inflated layout lacks, so a mismatched layout
        // leaves these fields null without failing here.
        this.appBar = root.findViewById(R.id.appBar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public final void setPresenter(DashboardPresenter presenter) {
        this.presenter = presenter;
    }
}
