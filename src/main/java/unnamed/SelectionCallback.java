package unnamed;

import android.os.Bundle;

import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;

/**
 * Receives the provider chosen in the provider dialog ("selectedItem" result) and sets it up on
 * the backup screen.
 */
public final class SelectionCallback {
    public final BackupRestoreFragment fragment;
    public final byte variant;

    public SelectionCallback(BackupRestoreFragment fragment, byte variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    public final void deliver(String key, Bundle bundle) {
        // A result without "selectedItem" changes nothing.
        String name = bundle.getString("selectedItem");
        if (name == null) {
            return;
        }
        // Name and provider stay pending until ProviderSetupTask succeeds and clears them.
        fragment.pendingProviderKey = name;
        BackupManagerBase provider = fragment.getViewModel().getProvider(name);
        fragment.provider = provider;
        if (provider != null) {
            // navigateOnError is false, so an authentication failure starts authorization.
            new MultiBehaviorAdapter(new ProviderSetupTask(provider, fragment, name, false))
                    .fetchSettingsAsync(new DatabaseTask((byte) 29));
        }
    }
}
