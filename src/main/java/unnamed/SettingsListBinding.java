/*
 * Finds the app bar, toolbar and recycler view shared by the settings list layouts, and ties the
 * list to a SettingsListViewModel bound as variable 73.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;

/**
 * Views of the settings list layouts. The presenter (variable 73) hands its summaryState to the
 * list as adapter, again each time it announces property 4.
 */
public abstract class SettingsListBinding extends LayoutRootBinding {
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;

    protected SettingsListBinding(View root) {
        super(root, (byte) 0);
        this.appBar = root.findViewById(R.id.appBar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public boolean B(int variableId, Object value) {
        // Other ids return false, which tells the caller that this binding did not take the
        // variable.
        if (variableId != 73) {
            return false;
        }
        SettingsListViewModel model = (SettingsListViewModel) value;
        // The adapter is set at bind time, and the callback below sets it again whenever the
        // model's summaryState is announced.
        recyclerView.setAdapter(model.summaryState);
        model.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                // Data binding uses property 0 to announce that every property changed, so it is
                // handled here as well.
                if (propertyId == 4 || propertyId == 0) {
                    recyclerView.setAdapter(model.summaryState);
                }
            }
        });
        return true;
    }
}
