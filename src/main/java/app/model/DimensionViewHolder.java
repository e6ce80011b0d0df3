/*
 * On each start, resolves the bound SizedItem's maxSize as a dimension resource into pixels,
 * through the binding root's resources, and stores the result in size.
 */
package app.model;

import app.binding.SpaceBindingBase;
import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class DimensionViewHolder extends BaseScreen {

    @Override
    public final void onStart() {
        super.onStart();
        ((SizedItem) this.item).size = ((SpaceBindingBase) this.binding).getRoot().getContext().getResources().getDimensionPixelSize(((SizedItem) this.item).maxSize);
    }

    public DimensionViewHolder(ScreenContext context) {
        super(context);
    }
}
