/*
 * Routes events from the More screen to their destinations. The type code given at construction
 * decides which event kind an instance handles. Types 0, 1 and 3 navigate to the backup/restore,
 * purchase and settings pages. Type 2 starts the project management activity, and any other type
 * starts the activity class carried by a NavigationTarget. Each case casts the event to the class
 * expected for its type, so a mismatched event fails with ClassCastException.
 */
package app.ui2;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sybemex.jiffy.MoreFragment;
import com.sybemex.jiffy.ProjectManagementActivity;
import com.sybemex.jiffy.R;

import eventbus.Subscriber;
import app.maps.MapSupport;
import app.work2.ResultContract;
import unnamed.BackupRequest;

public final class MoreFragmentListener implements Subscriber {
    public final int type;
    public final MoreFragment fragment;

    public MoreFragmentListener(MoreFragment moreFragment, int i) {
        this.type = i;
        this.fragment = moreFragment;
    }

    @Override // eventbus.Subscriber
    public final void onEvent(Object obj) {
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // The event's fields are not read; the cast only checks its class.
                BackupRequest backupRestoreEntry = (BackupRequest) obj;
                // Backup/restore navigates with the fragment's own nav controller, while the
                // purchase and settings cases use the activity's controller.
                MapSupport.findNavController(fragment).navigate(R.id.action_more_to_backupRestore, null, null);
                return;
            case 1:
                PurchaseEntry purchaseEntry = (PurchaseEntry) obj;
                ResultContract.findActivityNavController(fragment.requireActivity()).navigate(R.id.action_more_to_purchaseFragment, null, null);
                return;
            case 2:
                ProjectManagementEntry projectManagementEntry = (ProjectManagementEntry) obj;
                FragmentActivity activity = fragment.getActivity();
                // When the fragment has no activity, getActivity returns null and the event is
                // dropped without an error.
                if (activity != null) {
                    fragment.startActivity(new Intent(activity, ProjectManagementActivity.class));
                    return;
                }
                return;
            case 3:
                SettingsEntry settingsEntry = (SettingsEntry) obj;
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // unlike the null-checked cases.
                ResultContract.findActivityNavController(fragment.requireActivity()).navigate(R.id.action_more_to_settingsPageFragment, null, null);
                return;
            default:
                NavigationTarget navigationTarget = (NavigationTarget) obj;
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    // The target class comes from the event itself, so this one branch serves any
                    // destination.
                    fragment.startActivity(new Intent(activity2, navigationTarget.targetClass));
                    return;
                }
                return;
        }
    }
}
