/*
 * Abstract holder for an app-bar screen that stores the app bar, recycler view and toolbar as
 * final fields and passes 1, the root and the component up to q_2. myViewModel has no setter here
 * and is never assigned in this class.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StateHolderItemTwo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarBinding2 extends androidx.databinding.q_2 {

    public StateHolderItemTwo myViewModel;
    public final AppBarLayout appBar;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public AppBarBinding2(Object dataBindingComponent, View root, AppBarLayout appBar, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(1, root, dataBindingComponent);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;

    }
    
}
