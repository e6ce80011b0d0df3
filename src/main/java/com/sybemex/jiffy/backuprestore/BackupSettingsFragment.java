/*
 * Shows the backup settings page as a list of three rows: the backup name, the backup location
 * (provider) and the backup folder. onCreateView creates the settings store and the binding.
 * onViewCreated creates the name row, keeps it in step with the activity's uiState and then fills
 * the list. reloadBackupList rebuilds every row from the stored provider and path and swaps them
 * into the RecyclerView; a folder picked through the document tree picker is stored as the new
 * path and the list is rebuilt.
 */
package com.sybemex.jiffy.backuprestore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActionHandlerSupplier;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppViewModel;
import androidx.fragment.app.Fragment;
import androidx.databinding.ViewDataBinding;
import actions.ItemTypeRegistry;
import components.BadgeIcon;
import eventbus.EventBus;
import ui.item.BaseItem;
import unnamed.SettingsBackupSettingsBinding;
import unnamed.ColumnListUtil;
import unnamed.ElevationDecoration;
import androidx.lifecycle.ViewModelProvider;
import app.model.SelectableItem;
import kotlin.Lazy;
import unnamed.PathFormatter;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.BackupSettings;
import unnamed.AutoBackupHintAction;
import unnamed.RangeSpec;
import androidx.databinding.DataBindingUtil;

public final class BackupSettingsFragment extends Fragment {
    /**
     * Set in onCreateView; read it through getBinding, which throws until then.
     */
    public SettingsBackupSettingsBinding binding;
    /**
     * Settings store created in onCreateView; reloadBackupList reads the provider key and the
     * backup path from it.
     */
    public BackupSettings preferences;

    /**
     * The name row is created once in onViewCreated and reused by each reloadBackupList, so the
     * value set from uiState survives a reload.
     */
    public SelectableItem namePresenter;

    public final ActivityResultLauncher activityLauncher;

    /**
     * Event bus handed to the list adapter; it is built on first use by the supplier set up in the
     * constructor.
     */
    public final Lazy actionHandlerLazy;
    public static final int defaultInt = 0;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.preferences = new BackupSettings(this.requireContext());
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.settings_backup_settings, container, false);
        this.binding = (SettingsBackupSettingsBinding) inflated;
        return this.getBinding().getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the activity, so the name comes from the view model shared with the host
        // activity.
        AppViewModel appViewModel = (new ViewModelProvider(this.requireActivity())).get(AppViewModel.class);
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = this.getBinding().recyclerView;
        recyclerView.addItemDecoration(new ElevationDecoration(Objects.requireNonNull(this.getBinding().appBar),
                this.getResources().getDimension(R.dimen.elevation_toolbar)));
        this.getBinding().toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        // Name row with an empty starting value; the uiState observer below fills it in.
        this.namePresenter = new SelectableItem("backupname", Objects.requireNonNull(this.requireContext().getString(R.string.backup_device_label)), "", new RangeSpec(3, 0, null));
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        appViewModel.uiState.observe(getViewLifecycleOwner(), name -> namePresenter.setValue((String) name));

        // Must run after namePresenter is set, because reloadBackupList throws when that row is
        // still missing.
        this.reloadBackupList();
    }

    /**
     * Returns the binding, or throws through ColumnListUtil.throwUninitialized when called before
     * onCreateView.
     */
    public final SettingsBackupSettingsBinding getBinding() {
        SettingsBackupSettingsBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            ColumnListUtil.throwUninitialized("binding"); throw new NullPointerException();
        }
    }

    public final void reloadBackupList() {
        RecyclerView recyclerView = this.getBinding().recyclerView;
        ItemTypeRegistry presenterRegistry = ItemTypeRegistry.instance;

        SelectableItem namePresenter = this.namePresenter;
        if (namePresenter == null) {
            ColumnListUtil.throwUninitialized("namePresenter"); throw new NullPointerException();
        }
        String label = this.requireContext().getString(R.string.backup_to);
        BackupSettings m0 = this.preferences;
        if (m0 == null) {
            ColumnListUtil.throwUninitialized("preferences");
            throw new NullPointerException();
        }
        String provider = m0.getProvider();
        int providerName;
        // Maps the stored provider key to its label. Three spellings of Google Drive share one
        // label, and any key not listed, such as the string "null", shows as disabled.
        switch (provider) {
            case "googledrive2":
                providerName = R.string.google_drive;
                break;
            case "sdcard":
                providerName = R.string.locally;
                break;
            case "googleDrive":
                providerName = R.string.google_drive;
                break;
            case "googledrive":
                providerName = R.string.google_drive;
                break;
            case "dropbox":
                providerName = R.string.dropbox;
                break;
            default:
                providerName = R.string.disabled;
                break;
        }
        String providerLabel = this.getString(providerName);
        AutoBackupHintAction providerFormatter = new AutoBackupHintAction();
        SelectableItem localbackupto = new SelectableItem("backuplocation", label, providerLabel, providerFormatter);

        String pathLabel = this.requireContext().getString(R.string.backup_to_path);
        BackupSettings m1 = this.preferences;
        if (m1 == null) {
            ColumnListUtil.throwUninitialized("preferences");
            throw new NullPointerException();
        }
        // A path stored from a uri string may hold percent-encoded characters, so it is decoded
        // before the last segment is taken. For example, "a/b/Backups" shows as "Backups", and a
        // path with no slash is shown whole.
        String path = URLDecoder.decode(m1.getPath());
        int slash = path.lastIndexOf("/");
        String fileName = slash != -1 ? path.substring(slash + 1, path.length()) : path;

        PathFormatter pathFormatter = new PathFormatter(3, 0, null);
        ArrayList list = ColumnListUtil.toArrayList(new BaseItem[] {namePresenter, localbackupto,
                new SelectableItem("localbackuppath", pathLabel, fileName, pathFormatter)});

        EventBus vm = (EventBus) this.actionHandlerLazy.getValue();

        // Each reload gives the list a new adapter. Passing false keeps the existing views rather
        // than recycling them all at once.
        recyclerView.swapAdapter(new BadgeIcon(presenterRegistry, list, vm, true), false);
        this.getBinding().getRoot();
    }

    public BackupSettingsFragment() {
        // The picked backup folder comes back as a document tree uri and becomes the backup path.
        this.activityLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), uri -> {
            if (uri == null) {
                return;
            }
            this.preferences.setPath(String.valueOf(uri));
            this.reloadBackupList();
        });
        // Lazy, so the event bus is only built when reloadBackupList first needs it.
        final ActionHandlerSupplier supplier = new ActionHandlerSupplier(this, (byte) 3);
        this.actionHandlerLazy = kotlin.LazyKt.lazy(supplier);
    }

}
