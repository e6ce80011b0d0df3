/*
 * Abstract binding holding an app bar, toolbar, RecyclerView, NestedScrollView and action button,
 * plus a ToolbarViewModel that subclasses set through setViewModel. The view fields are final and
 * set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.viewmodel.ToolbarViewModel;

public abstract class ToolbarRecyclerBinding2 extends q_2 {
    /**
     * The only field that is not final; the constructor leaves it null until setViewModel is
     * called.
     */
    public ToolbarViewModel viewModel;
    public final AppBarLayout appBar;
    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final MaterialToolbar toolbar;

    public abstract void setViewModel(ToolbarViewModel toolbarViewModel);

    /**
     * The recycler view comes before the action button in this parameter list, unlike the field
     * order, so callers must pass the arguments in this order.
     */
    public ToolbarRecyclerBinding2(Object bindingComponent, View root, AppBarLayout appBar, RecyclerView recyclerView, Button actionButton, NestedScrollView scrollView, MaterialToolbar toolbar) {
        super(1, root, bindingComponent);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
