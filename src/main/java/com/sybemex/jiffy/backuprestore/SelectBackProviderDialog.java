/*
 * Dialog for choosing where backups go: Google Drive, Dropbox, this device and, optionally,
 * disabled. buildOptions builds the option rows from the fragment arguments and binds them into
 * the layout's content view. onProviderSelected stores the chosen key, remembers it in the view
 * model and reloads whichever backup screen is visible. On dismiss, the remembered key is returned
 * to the parent fragment manager under "selectedItem". A provider set on the dialog receives its
 * activity results and is checked again on resume.
 */
package com.sybemex.jiffy.backuprestore;

import androidx.core.os.BundleKt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActionHandlerSupplier;
import androidx.fragment.app.Fragment;
import unnamed.ArgumentQuery;
import unnamed.BackupManagerBase;
import unnamed.BackupManagerFactory;
import com.sybemex.jiffy.fragments.dialogs.BaseDialogFragment;
import unnamed.ChipGroupViewHolder;
import unnamed.ChipViewHolder;
import unnamed.ColorValue;
import unnamed.ColumnListUtil;
import unnamed.CompletionCallback;
import unnamed.EntryBase;
import androidx.lifecycle.ViewModelProvider;
import unnamed.HeaderItem;
import unnamed.OptionItem;
import kotlin.Pair;
import unnamed.BackupSettings;
import unnamed.ProviderChoice;
import unnamed.ProviderObserver;
import unnamed.SelectBackProviderViewModel;
import unnamed.Theme;
import unnamed.ViewBinder;

public final class SelectBackProviderDialog extends BaseDialogFragment {

    /**
     * When non-null, this provider receives the dialog's activity results and is checked again in
     * onResume.
     */
    public BackupManagerBase provider;

    /**
     * Scoped to this dialog through ViewModelProvider, so the selected key outlives a
     * configuration change.
     */
    public SelectBackProviderViewModel model;

    public BackupSettings preferences;

    public final ActionHandlerSupplier viewModelFactory = new ActionHandlerSupplier(this, (byte) 13);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final BackupManagerBase manager = this.provider;
        if (manager != null) {
            manager.onActivityResult(requestCode, resultCode, data, new CompletionCallback(manager, this, (byte) 16));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Tapping outside closes the dialog, which still reports the selection through
            // onDismiss.
            dialog.setCanceledOnTouchOutside(true);
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.transparent_rectangle);
            }
        }

        // Model and preferences are set here before buildOptions runs. onDismiss and
        // onProviderSelected read them later and throw if they are still unset.
        this.model = (SelectBackProviderViewModel) (new ViewModelProvider(this)).get(SelectBackProviderViewModel.class);
        this.preferences = new BackupSettings(this.requireContext());
        final View root = inflater.inflate(R.layout.empty_dialog_activity, container, false);
        final ViewGroup content = (ViewGroup) root;
        this.buildOptions(content);
        return content;
    }

    @Override
    public final void onResume() {
        super.onResume();
        final BackupManagerBase provider = this.provider;
        if (provider != null) {
            // Runs on each resume while a provider is set, before its state is observed with this
            // dialog as owner.
            provider.logAuthentication();
            BackupManagerFactory.stateOf(provider).e(this, new ProviderObserver(this, provider, (byte) 0));
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SelectBackProviderViewModel model = this.model;
        if (model == null) {
            ColumnListUtil.throwUninitialized("model"); throw new NullPointerException();
        }
        Pair[] pairs = new Pair[1];
        // Sent on every dismiss, whether or not an option was picked, so the parent's
        // "selectedItem" listener gets the model's current key.
        pairs[0] = new Pair("selectedItem", model.selectedItem);
        getParentFragmentManager().setFragmentResult("selectedItem", BundleKt.bundleOf(pairs));
    }

    public final void onProviderSelected(String selected) {
        BackupSettings store = this.preferences;
        if (store == null) {
            ColumnListUtil.throwUninitialized("preferences"); throw new NullPointerException();
        }
        store.setProvider(selected);
        SelectBackProviderViewModel model = this.model;
        if (model == null) {
            ColumnListUtil.throwUninitialized("model"); throw new NullPointerException();
        }
        model.selectedItem = selected;
        this.updateState(true, false);
        // Only the visible screen is refreshed: the settings page rebuilds its rows, and the
        // backup list screen reloads its list.
        Fragment fragment = this.getVisibleFragment(true);
        if (fragment != null) {
            if (fragment instanceof BackupSettingsFragment) {
                ((BackupSettingsFragment) fragment).reloadBackupList();
            }

            if (fragment instanceof BackupRestoreFragment) {
                ((BackupRestoreFragment) fragment).getViewModel().reloadList();
            }
        }

    }

    public final void buildOptions(ViewGroup container) {
        // Title, subtitle and the disabled option come from optional arguments; with no arguments
        // the defaults are used.
        int title = R.string.select_backup_location_title;
        if (getArguments() != null) {
            title = getArguments().getInt("title", R.string.select_backup_location_title);
        }

        int subtitle = R.string.select_backup_location_subtitle;
        if (getArguments() != null) {
            subtitle = getArguments().getInt("subtitle", R.string.select_backup_location_subtitle);
        }

        boolean showDisable = true;
        if (getArguments() != null) {
            showDisable = getArguments().getBoolean("showDisable", true);
        }

        // Falls back to the fragment's own view when no container is given
        if (container == null) {
            container = (ViewGroup) Objects.requireNonNull(mView);
        }

        // Slot 1 is null when the disabled option is hidden and is filtered out below, so the list
        // holds four or five rows.
        EntryBase[] presenters = new EntryBase[5];
        presenters[0] = new HeaderItem("title", this.getString(title),
                this.getString(subtitle), 0);
        if (showDisable) {
            // The key is the string "null", which falls to the disabled label in
            // BackupSettingsFragment's switch.
            presenters[1] = new OptionItem(R.drawable.ic_do_not_disturb_alt_black_24dp, R.string.disabled, new ProviderChoice("null"));
        } else {
            presenters[1] = null;
        }

        // "googleDrive" is one of the three Google Drive keys the settings page recognizes.
        presenters[2] = new OptionItem(R.drawable.ic_logo_google_drive, R.string.google_drive, new ProviderChoice("googleDrive"));
        presenters[3] = new OptionItem(R.drawable.ic_logo_dropbox, R.string.dropbox, new ProviderChoice("dropbox"));
        presenters[4] = new OptionItem(R.drawable.ic_logo_this_device, R.string.locally, new ProviderChoice("sdcard"));

        Iterable presenterList = (Iterable) ColumnListUtil.asList(presenters);
        ArrayList<EntryBase> nonNullPresenters = new ArrayList<>();

        for (Object presenter : presenterList) {
            if (presenter != null) {
                nonNullPresenters.add((EntryBase) presenter);
            }
        }

        ArgumentQuery holder = new ArgumentQuery("dialog", nonNullPresenters);
        ViewBinder binder = Theme.INSTANCE;
        ColorValue actionHandler = (ColorValue) this.viewModelFactory.get();
        // The bound view replaces whatever the content view held, so building the options again
        // does not duplicate them.
        ChipViewHolder viewHolder = (ChipGroupViewHolder) binder.bind(0, 0, ArgumentQuery.class, holder, container, this, true, actionHandler);
        ((ViewGroup) container.findViewById(R.id.content)).removeAllViews();
        ((ViewGroup) container.findViewById(R.id.content)).addView(viewHolder.view);
    }

}
