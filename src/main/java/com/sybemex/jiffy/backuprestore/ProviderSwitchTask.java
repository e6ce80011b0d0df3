/*
 * Switches the backup screen to a chosen provider after checking that the provider can be used.
 * invoke first lists the provider's backups; if that succeeds, the view model's provider is set by
 * key and the fragment's pending selection is cleared. If listing raises
 * BackupNotAuthenticatedException, the provider attaches to the fragment. When navigateOnError is
 * set, the app navigates to the provider selection dialog instead.
 */
package com.sybemex.jiffy.backuprestore;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;

import unnamed.BackupManagerBase;
import app.maps.MapSupport;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import routing.RangeFactory;

public final class ProviderSwitchTask extends Lambda implements Function0 {
    public final BackupManagerBase provider;
    public final BackupRestoreFragment fragment;
    public final boolean navigateOnError;
    public final String providerKey;


    public ProviderSwitchTask(BackupManagerBase provider, BackupRestoreFragment fragment, String providerKey, boolean navigateOnError) {
        super(0);
        this.provider = provider;
        this.fragment = fragment;
        this.providerKey = providerKey;
        this.navigateOnError = navigateOnError;
    }

    @Override
    public final Object invoke() {
        BackupManagerBase provider = this.provider;
        BackupRestoreFragment fragment = this.fragment;
        try {
            // Makes the checked catch below legal: the providers rethrow it unchecked.
            if (false) {
                throw (BackupNotAuthenticatedException) null;
            }
            // Listing acts as the check: it must succeed before the view model's provider changes.
            provider.listBackups();
            fragment.getViewModel().setProvider(providerKey);
            // Cleared only after a successful switch, so a failed check leaves fragment.provider
            // and pendingProviderKey set.
            fragment.provider = null;
            fragment.pendingProviderKey = null;
        } catch (BackupNotAuthenticatedException e) {
            if (!navigateOnError) {
                provider.onAttachFragment(fragment);
            } else {
                RangeFactory.navigate(MapSupport.findNavController(fragment), R.id.action_backupRestoreFragment_to_selectBackupProviderDialog, true);
            }
        }

        return Unit.INSTANCE;
    }
}
