package com.sybemex.jiffy.backuprestore;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;

import app.backup.BackupProvider;
import app.maps.MapSupport;
import core.types.Unit;
import functions.Function0;
import lambdas.Lambda;
import routing.RangeFactory;

public final class ProviderSwitchTask extends Lambda implements Function0 {
    public final BackupProvider provider;
    public final BackupRestoreFragment fragment;
    public final boolean navigateOnError;
    public final String providerKey;


    public ProviderSwitchTask(BackupProvider provider, BackupRestoreFragment fragment, String providerKey, boolean navigateOnError) {
        super(0);
        this.provider = provider;
        this.fragment = fragment;
        this.providerKey = providerKey;
        this.navigateOnError = navigateOnError;
    }

    @Override
    public final Object invoke() {
        BackupProvider provider = this.provider;
        BackupRestoreFragment fragment = this.fragment;
        try {
            // Listing backups doubles as an authentication check; on failure the provider isn't
            // stored and pending fields stay set.
            provider.listBackups();
            fragment.getModel().setProvider(providerKey);
            fragment.pendingProvider = null;
            fragment.pendingProviderName = null;
        } catch (BackupNotAuthenticatedException e) {
            // navigateOnError chooses between starting authorization and reopening the provider
            // selection dialog.
            if (!navigateOnError) {
                provider.beginAuthorization(fragment);
            } else {
                RangeFactory.navigate(MapSupport.findNavController(fragment), R.id.action_backupRestoreFragment_to_selectBackupProviderDialog, true);
            }
        }

        return Unit.INSTANCE;
    }
}
