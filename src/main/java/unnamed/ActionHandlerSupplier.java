package unnamed;

import com.sybemex.jiffy.backuprestore.BackupSettingsCallback;
import com.sybemex.jiffy.backuprestore.BackupSettingsFragment;

import eventbus.EventBus;

/**
 * Builds the action bus of the backup settings list: the location row opens the provider choice,
 * the name row the backup name dialog, the path row the folder picker (BackupSettingsCallback
 * modes 0, 1 and 2).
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
        bus.register(AutoBackupHintAction.class, new BackupSettingsCallback(fragment, 0));
        bus.register(RangeSpec.class, new BackupSettingsCallback(fragment, 1));
        bus.register(PathFormatter.class, new BackupSettingsCallback(fragment, 2));
        return bus;
    }
}
