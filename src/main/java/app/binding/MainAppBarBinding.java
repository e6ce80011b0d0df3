/*
 * Holds an app bar layout's app bar, list and toolbar, all fixed at construction, plus a view
 * model field that is not final and that the constructor leaves null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.model.StateHolderItem;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class MainAppBarBinding extends q_2 {
    public final AppBarLayout appBar;
    public final RecyclerView listView;
    public final MaterialToolbar toolbar;
    public StateHolderItem viewModel;

    public MainAppBarBinding(Object obj, View view, AppBarLayout appBarLayout, RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        super(1, view, obj);
        this.appBar = appBarLayout;
        this.listView = recyclerView;
        this.toolbar = materialToolbar;
    }
}
