package unnamed;

import android.view.View;

import java.util.List;
import java.util.function.Consumer;

import actions.ItemTypeRegistry;
import com.sybemex.jiffy.preferences.NfcPreferences;
import components.BadgeIcon;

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
        binding.recyclerView.setAdapter(new BadgeIcon(ItemTypeRegistry.instance, rows, null, true));
        binding.statusView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
