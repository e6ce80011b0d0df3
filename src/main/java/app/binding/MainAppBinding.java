package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.StateHolderItem;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Generated base of the app bar, list and toolbar layout (ToolbarRecyclerBinding): its views and
 * the view model variable.
 */
public abstract class MainAppBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final RecyclerView listView;
    public final MaterialToolbar toolbar;
    public StateHolderItem mViewModel;

    public MainAppBinding(Object bindingComponent, View root, AppBarLayout appBar, RecyclerView listView, MaterialToolbar toolbar) {
        super(1, root, bindingComponent);
        this.appBar = appBar;
        this.listView = listView;
        this.toolbar = toolbar;
    }
}
