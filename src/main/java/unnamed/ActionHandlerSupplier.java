package unnamed;

import android.net.Uri;
import android.os.Environment;

import androidx.navigation.fragment.NavHostFragment;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.BackupSettingsFragment;

import eventbus.EventBus;

/**
 * Builds the action bus of the backup settings list: the name row opens the backup name dialog,
 * the location row the provider choice (with its disable option), the path row the folder picker.
 */
public final class ActionHandlerSupplier implements kotlin.jvm.functions.Function0 {
    public final BackupSettingsFragment fragment;
    public final byte variant;

    public ActionHandlerSupplier(BackupSettingsFragment fragment, byte variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        EventBus bus = new EventBus(null);
        bus.register(RangeSpec.class, event -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_backupRestoreSettings_to_editBackupNameDialog));
        bus.register(AutoBackupHintAction.class, event -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_backupRestoreSettings_to_selectBackupProviderDialog));
        bus.register(PathFormatter.class, event -> {
            String path = fragment.preferences.getPath();
            // An empty stored path counts as none; the picker then starts in the downloads folder.
            Uri uri = path != null && path.length() > 0 ? Uri.parse(path) : Uri.parse(Environment.DIRECTORY_DOWNLOADS);
            fragment.activityLauncher.launch(uri);
        });
        return bus;
    }
}
