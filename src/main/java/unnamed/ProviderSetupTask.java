package unnamed;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;

/**
 * Switches the backup screen to a newly chosen provider once listing its backups succeeds; an
 * unauthenticated provider either starts its authorization or reopens the provider choice.
 */
public final class ProviderSetupTask implements ValueSupplier {
    public final BackupManagerBase provider;
    public final BackupRestoreFragment fragment;
    public final String providerKey;
    public final boolean navigateOnError;

    public ProviderSetupTask(BackupManagerBase provider, BackupRestoreFragment fragment, String providerKey, boolean navigateOnError) {
        this.provider = provider;
        this.fragment = fragment;
        this.providerKey = providerKey;
        this.navigateOnError = navigateOnError;
    }

    @Override
    public final Object get() {
        try {
            // Listing backups doubles as the authentication check; on failure the pending fields
            // stay set.
            if (false) {
                throw (BackupNotAuthenticatedException) null;
            }
            provider.listBackups();
            fragment.getViewModel().setProvider(providerKey);
            fragment.provider = null;
            fragment.pendingProviderKey = null;
        } catch (BackupNotAuthenticatedException e) {
            if (!navigateOnError) {
                provider.onAttachFragment(fragment);
            } else {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_backupRestoreFragment_to_selectBackupProviderDialog);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
