/*
 * Holds the app bar, recycler view, nested scroll view and toolbar of a list screen, all set once
 * in the constructor. It also holds a mutable DataHolder view model. The constructor passes 2 as
 * the first q_2 argument.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.DataHolder;

public abstract class ListScreenBinding extends q_2 {

    public final AppBarLayout appBar;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final MaterialToolbar toolbar;

    /**
     * Not set by the constructor, so it is null until assigned from outside.
     */
    public DataHolder viewModel;

    public ListScreenBinding(
            final Object bindingComponent,
            final View root,
            final AppBarLayout appBar,
            final RecyclerView recyclerView,
            final NestedScrollView scrollView,
            final MaterialToolbar toolbar
    ) {
        super(2, root, bindingComponent);

        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so each concrete binding chooses how a new view model reaches its views.
     */
    public abstract void setViewModel(DataHolder viewModel);
}
