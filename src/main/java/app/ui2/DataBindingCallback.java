/*
 * Listens for one data-binding property change on the dashboard. When it fires, it builds a new
 * BadgeIcon adapter from the registry, the view model's items and the fragment's item type binder,
 * stores it on both the fragment and the view model, and notifies property 4.
 */
package app.ui2;

import actions.ItemTypeRegistry;
import app.animation.DashboardViewModel;
import components.BadgeIcon;
import com.sybemex.jiffy.CardDashboardFragment;

public final class DataBindingCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {

    public final CardDashboardFragment fragment;
    public final ItemTypeRegistry binding;

    public DataBindingCallback(CardDashboardFragment fragment, ItemTypeRegistry itemTypeRegistry) {
        this.fragment = fragment;
        this.binding = itemTypeRegistry;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
        // Only property id 60 triggers a rebuild; every other id is ignored.
        if (propertyId == 60) {
            CardDashboardFragment fragment = this.fragment;
            BadgeIcon newAdapter = new BadgeIcon(this.binding, ((DashboardViewModel) fragment.getViewModel()).items, fragment.itemTypeBinder, true);
            fragment.adapter = newAdapter;
            DashboardViewModel viewModel = (DashboardViewModel) fragment.getViewModel();
            viewModel.cachedState = newAdapter;
            viewModel.notifyPropertyChanged(4);
        }
    }
}
