/*
 * Abstract data binding that holds final references to an app bar, its toolbar and a list view. A
 * subclass constructor hands these in with the root view, and the class adds no binding logic of
 * its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarRecyclerBindingBase extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public AppBarRecyclerBindingBase(Object _bindingComponent, View _root, AppBarLayout appBarLayout, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
