/*
 * On each start, gives the bound ItemHeader a new vertical LinearLayoutManager built on the
 * binding root's context. It then notifies the header's binding, so the list bound to that header
 * gets a layout.
 */
package app.model;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RecyclerListBinding;
import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class LinearLayoutHolder extends BaseScreen {
    @Override
    public final void onStart() {
        super.onStart();
        final ItemHeader header = ((ItemHeader) this.item);
        header.adapter = new LinearLayoutManager(((RecyclerListBinding) binding).getRoot().getContext());
        // Field 59 is the layout manager the binding reads.
        header.notifyPropertyChanged(59);
    }

    public LinearLayoutHolder(ScreenContext context) {
        super(context);
    }
}
