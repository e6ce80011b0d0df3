/*
 * Once the view exists, attaches a new LinearLayoutManager, built on the root view's context, to
 * the binding's RecyclerView.
 */
package app.model;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerOnlyBindingBase;
import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class LinearLayoutViewHolder extends BaseScreen {
    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        final RecyclerOnlyBindingBase recyclerOnlyBindingBase = (RecyclerOnlyBindingBase) this.binding;
        final RecyclerView recyclerView = recyclerOnlyBindingBase.recyclerView;
        // A RecyclerView with no layout manager lays out no rows, so this must run before the list
        // is shown.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerOnlyBindingBase.getRoot().getContext()));
    }

    public LinearLayoutViewHolder(ScreenContext context) {
        super(context);
    }
}
