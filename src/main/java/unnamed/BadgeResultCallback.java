package unnamed;

import android.view.View;

import java.util.List;
import java.util.function.Consumer;

import actions.ItemTypeRegistry;
import app.animation.BadgeLinksModel;
import com.sybemex.jiffy.preferences.NfcPreferences;
import components.BadgeIcon;
import eventbus.EventBus;

/**
 * Shows the loaded badge rows in the NFC screen's list; the status text appears only when there
 * are no badges. A result that arrives after the view is gone is dropped.
 */
public final class BadgeResultCallback implements Consumer<Object> {
    public final NfcPreferences.NfcMainFragment fragment;

    public BadgeResultCallback(NfcPreferences.NfcMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        NfcMainBinding binding = fragment.binding;
        if (binding == null || fragment.getView() == null) {
            return;
        }
        List rows = (List) result;
        // A tapped badge card posts its row, which opens the badge's editor.
        EventBus bus = new EventBus(null);
        bus.register(BadgeLinksModel.class, row -> ((NfcPreferences) fragment.requireActivity()).handleTagId(((BadgeLinksModel) row).badge));
        binding.recyclerView.setAdapter(new BadgeIcon(ItemTypeRegistry.instance, rows, bus, true));
        binding.statusView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
