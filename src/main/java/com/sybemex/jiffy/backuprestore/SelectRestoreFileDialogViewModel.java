/*
 * Loads up to three backups from the configured provider for a restore picker and publishes them
 * as BackupItem rows through items. The constructor creates the provider from the stored settings
 * and takes the locale's long date and time formats. It then lists the backups on AsyncTask's
 * thread pool, where populateItems builds the rows with those formats and posts them.
 * lastCallbackValue starts at Canceled and holds the last backup state set.
 */
package com.sybemex.jiffy.backuprestore;

import android.app.Application;
import android.os.AsyncTask;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Objects;

import androidx.lifecycle.AndroidViewModel;
import app.backup.BackupFile;
import unnamed.BackupManagerBase;
import unnamed.BackupManagerFactory;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;
import unnamed.BackupSettings;

public final class SelectRestoreFileDialogViewModel extends AndroidViewModel {
    public static final int $stable = 8;

    private final MutableLiveData items = new MutableLiveData();
    private BackupState lastCallbackValue = BackupState.Canceled;
    private final DateFormat longDateFormat;
    private final DateFormat timeFormat;

    public SelectRestoreFileDialogViewModel(Application application) {
        super(application);

        final BackupSettings store = new BackupSettings(application);
        final BackupManagerBase status = BackupManagerFactory.create(application, store.getProvider());
        final DateFormat longDateFormat = android.text.format.DateFormat.getLongDateFormat(application);
        // Both formats are assigned before the background task starts, because populateItems reads
        // them.
        this.longDateFormat = longDateFormat;
        final DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(application);
        this.timeFormat = timeFormat;

        // Loads the backup list in the background
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> populateItems(status, this));
    }

    private static final void populateItems(final BackupManagerBase manager, final SelectRestoreFileDialogViewModel model) {
        // Only the first three backups, in the order the provider lists them, are kept; fewer are
        // kept as they are.
        final Iterable<BackupFile> backups = (Iterable<BackupFile>) CollectionsKt.take((Iterable) CollectionsKt.toList(manager.listBackups()), 3);

        // Capacity hint: the size when the taken backups form a collection, else 10.
        final ArrayList<BackupItem> items = new ArrayList<BackupItem>(CollectionsKt.collectionSizeOrDefault(backups, 10));

        for (final BackupFile next : backups) {
            items.add(new BackupItem(Objects.requireNonNull(next), model.longDateFormat, model.timeFormat));
        }

        // This runs on a background thread, so postValue is used rather than setValue.
        model.items.postValue(items);
    }

    public static void populate(final BackupManagerBase manager, final SelectRestoreFileDialogViewModel model) {
        populateItems(manager, model);
    }

    public final MutableLiveData getItems() {
        return this.items;
    }

    public final BackupState getLastCallbackValue() {
        return this.lastCallbackValue;
    }

    public final DateFormat getLongDateFormat() {
        return this.longDateFormat;
    }

    public final DateFormat getTimeFormat() {
        return this.timeFormat;
    }

    public final void setLastCallbackValue(BackupState lastCallbackValue) {
        // getClass() throws on null, so a null state is rejected before it is stored.
        lastCallbackValue.getClass();
        this.lastCallbackValue = lastCallbackValue;
    }
}
