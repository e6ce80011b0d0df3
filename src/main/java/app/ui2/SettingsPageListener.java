/*
 * Handles navigation events from the settings page. Type 0 starts the activity class carried by a
 * NavigationTarget. Any other type navigates the activity's nav controller to the destination id
 * held in a NumberEvent.
 */
package app.ui2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.SettingsPageFragment;

import eventbus.Subscriber;
import app.work2.ResultContract;

public final class SettingsPageListener implements Subscriber {
    public final int type;
    public final SettingsPageFragment fragment;

    public SettingsPageListener(SettingsPageFragment settingsPageFragment, int i) {
        this.type = i;
        this.fragment = settingsPageFragment;
    }

    @Override // eventbus.Subscriber
    public final void onEvent(Object obj) {
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                NavigationTarget navigationTarget = (NavigationTarget) obj;
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                fragment.startActivity(new Intent(fragment.requireContext(), navigationTarget.targetClass));
                return;
            default:
                NumberEvent numberEvent = (NumberEvent) obj;
                // The event's value is used directly as the navigation destination or action id.
                ResultContract.findActivityNavController(fragment.requireActivity()).navigate(numberEvent.value, null, null);
                return;
        }
    }
}
