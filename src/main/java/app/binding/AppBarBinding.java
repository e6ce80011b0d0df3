/*
 * Holds an app bar layout, a recycler view and a toolbar for one screen, each assigned once in the
 * constructor and never reassigned. The root view and binding component go to the q_2 constructor
 * with 1 as its first argument.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarBinding extends q_2 {

    public final AppBarLayout appBar;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public AppBarBinding(
            final Object bindingComponent,
            final View root,
            final AppBarLayout appBar,
            final RecyclerView recyclerView,
            final MaterialToolbar toolbar
    ) {
        super(
                1,
                root,
                bindingComponent
        );

        // The view references come straight from the caller and are not checked here, so a null
        // argument leaves a null field.
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
