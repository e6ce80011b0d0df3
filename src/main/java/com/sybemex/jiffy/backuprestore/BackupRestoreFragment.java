package com.sybemex.jiffy.backuprestore;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybemex.jiffy.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

import unnamed.ActivityHolder;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.BackupCallback;
import unnamed.BackupManagerBase;
import app.ui2.BaseBindingFragment;
import unnamed.ColumnListUtil;
import androidx.lifecycle.ViewModelProvider;
import app.maps.MapSupport;
import androidx.activity.result.contract.ActivityResultContracts;
import eventbus.EventBus;
import ui.item.BaseItem;
import unnamed.MultiBehaviorAdapter;
import util.async.TaskLauncher;
import util.async.UnitFunction;
import unnamed.PathFormatter;
import unnamed.AutoBackupHintAction;
import app.model.FileInfoItem;
import unnamed.RestoreAction;
import unnamed.SaveAction;
import unnamed.SavedBundleHolder;
import unnamed.BackupNowAction;
import unnamed.SwitchDispatch;
import app.binding.BackupRestoreBinding;

public final class BackupRestoreFragment extends BaseBindingFragment<BackupRestoreBinding, SavedBundleHolder, SettingsBackupPresenter> {

    /** The request code this screen's dialogs are targeted with. */
    public static final int DEFAULT_REQUEST_CODE = 0;

    public ProgressDialog progressDialog;

    public BackupManagerBase provider;

    public String pendingProviderKey;

    /**
     * Set when the screen is left while a provider waits for its setup, that is for the
     * authorization its failed setup started; onResume sets it up again only then.
     */
    private boolean awaitingAuthorization;

    public final ActivityResultLauncher permissionLauncher;

    public BackupSettingsViewModel viewModel;

    /**
     * The launcher is registered in the constructor because activity-result registration must
     * happen before the fragment is created. Registering it later throws.
     */
    public BackupRestoreFragment() {
        // The picked backup folder comes back as a document tree uri.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), new BackupCallback(this, (byte) 2));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept in a shared weak reference so this holder does not keep a destroyed
        // activity alive: the backup screen's own activity, or the main screen's.
        ActivityHolder.current = new WeakReference<>((android.app.Activity) context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewModel throws until this assignment has run, so nothing before onCreate may use
        // it.
        this.viewModel = (new ViewModelProvider(this)).get(BackupSettingsViewModel.class);
        BackupSettingsViewModel model = this.getViewModel();
        // This maps each action class raised by the list to one handler. Save and restore use
        // handlers that hold no reference to this fragment.
        EventBus actionHandler = new EventBus(null);
        actionHandler.register(SaveAction.class, new SwitchDispatch((byte) 25)::onResult2);
        actionHandler.register(BackupNowAction.class, new BackupCallback(this, (byte) 3)::onResult2);
        actionHandler.register(RestoreAction.class, new SwitchDispatch((byte) 26)::onResult2);
        actionHandler.register(AutoBackupHintAction.class, new BackupCallback(this, (byte) 4)::onResult2);
        actionHandler.register(PathFormatter.class, new BackupCallback(this, (byte) 5)::onResult2);
        actionHandler.register(FileInfoItem.class, new BackupCallback(this, (byte) 6)::onResult2);
        model.setActionHandler(actionHandler);
        BackupResultHandler selectObserver = new BackupResultHandler(0, this);
        // SelectBackProviderDialog posts its choice under the "selectedItem" key when it is
        // dismissed. Both sides must use the same key.
        this.getParentFragmentManager().setFragmentResultListener("selectedItem", this, selectObserver::invoke);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If a provider is waiting on a permission, the grant result goes to that provider. The
        // provider for the pending key is then looked up again and its settings are fetched. The
        // view model receives the result only when no provider is waiting.
        final BackupManagerBase p = provider;

        if (p != null) {
            // The storage permission's return is handled here, so onResume does not set up again.
            awaitingAuthorization = false;
            p.onRestoreIds(grantResults);
            provider = null;

            // pendingProviderKey must be set whenever provider is set. Otherwise this throws.
            final String key = Objects.requireNonNull(pendingProviderKey);
            pendingProviderKey = key;
            BackupManagerBase nextProvider = this.getViewModel().getProvider(key);
            provider = nextProvider;
            if (nextProvider != null) {
                setUpProvider(nextProvider, key);
            }
            return;
        }
        this.getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A provider that started its authorization takes the result when the screen comes back,
        // as the provider dialog's onResume did, and is set up again.
        final BackupManagerBase pending = provider;
        if (awaitingAuthorization && pending != null && pendingProviderKey != null) {
            pending.logAuthentication();
            setUpProvider(pending, pendingProviderKey);
        }
        awaitingAuthorization = false;
        this.getViewModel().reloadIfNecessary();
    }

    @Override
    public final void onPause() {
        super.onPause();
        awaitingAuthorization = provider != null && pendingProviderKey != null;
    }

    /** Lists the provider's backups and, once that succeeds, makes it the screen's provider. */
    private void setUpProvider(BackupManagerBase provider, String key) {
        new TaskLauncher(new ProviderSwitchTask(provider, this, key, true)::invoke).execute2(UnitFunction.INSTANCE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((BackupRestoreBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((BackupRestoreBinding) this.binding).toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        // The toolbar's settings item opens the backup settings, where the backup is named.
        ((BackupRestoreBinding) this.binding).toolbar.inflateMenu(R.menu.backup_restore_preference);
        ((BackupRestoreBinding) this.binding).toolbar.setOnMenuItemClickListener(item -> {
            getViewModel().getActionHandler().post(new RestoreAction());
            return true;
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settings_backup;
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedInstanceState) {
        return new SavedBundleHolder((byte) 1);
    }

    @Override
    public final BaseItem createPresenter() {
        return this.getViewModel().getPresenter();
    }

    @Override
    public final LayoutInflater wrapInflater(LayoutInflater inflater) {
        // The inflater is cloned with the toolbar theme layered over this fragment's context. The
        // inflater passed in is left untouched.
        LayoutInflater it = inflater.cloneInContext(new ContextThemeWrapper(this.getContext(), R.style.Theme_Jiffy_Toolbar));
        return it;
    }

    /** Backs up now to the given provider; the list is reloaded once the backup is stored. */
    public final void startBackup(BackupManagerBase provider) {
        new MultiBehaviorAdapter(new unnamed.ProviderTask(provider, (byte) 2)).fetchSettingsAsync(new unnamed.ActionDispatcher(this, (byte) 6));
    }

    /**
     * This throws if it is called before onCreate has assigned the view model.
     */
    public final BackupSettingsViewModel getViewModel() {
        BackupSettingsViewModel model = this.viewModel;
        if (model != null) {
            return model;
        } else {
            ColumnListUtil.throwUninitialized("model"); throw new NullPointerException();
        }
    }
}
