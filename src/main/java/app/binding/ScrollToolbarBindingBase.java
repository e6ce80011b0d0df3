/*
 * Abstract binding that holds an app bar, a toolbar, a list view and a nested scroll view, plus an
 * NfcHeaderItem view model whose setter each subclass implements. It adds no binding logic of its
 * own and passes 2 as the superclass's first argument.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NfcHeaderItem;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ScrollToolbarBindingBase extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerView;
    public final NestedScrollView nestedScrollView;
    public final MaterialToolbar toolbar;

    public ScrollToolbarBindingBase(Object _bindingComponent, View _root, AppBarLayout appBarLayout, RecyclerView recyclerView, NestedScrollView nestedScrollView, MaterialToolbar toolbar) {
        super(2, _root, _bindingComponent);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.toolbar = toolbar;
    }

    public NfcHeaderItem viewModel;

    public abstract void setViewModel(NfcHeaderItem viewModel);
}
