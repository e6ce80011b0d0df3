package app.binding;

import android.view.View;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.MoreFragment;

/**
 * Holds the More screen's app bar, toolbar and list. Subclasses implement setFragment.
 */
public abstract class MoreBinding extends q_2 {

    public final AppBarLayout appBar;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public MoreFragment fragment;

    public MoreBinding(
            final Object bindingComponent,
            final View root,
            final AppBarLayout appBar,
            final RecyclerView recyclerView,
            final MaterialToolbar toolbar
    ) {
        // Zero is passed as the local field count, unlike the other screens here, which pass one
        // or two.
        super(0, root, bindingComponent);

        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(MoreFragment fragment);
}
