/*
 * Bundles several zero-argument Kotlin lambdas into one class. The mode chooses the behaviour, and
 * target and extra carry the inputs, cast anew in each branch. invoke always goes through compute.
 * Mode 3 resolves creation extras, modes 4 and 5 run execute, and mode 6 restores a chosen backup
 * for SelectRestoreFileDialog. Any other mode compiles an SQL statement. execute checks a
 * provider's authentication for mode 4 and switches the backup provider for every other mode.
 */
package app.sort;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.backup.BackupFile;
import app.backup.BackupProvider;
import unnamed.DropboxBackupStorage;
import app.db.DatabaseConnection;
import app.db.NamedParamStatement;
import unnamed.RecordHolder;
import app.ui2.TimeReportOpenHelper;

import com.google.gson.Gson;
import com.sybemex.jiffy.mediate.Json;

import com.sybemex.jiffy.backuprestore.BackupRestorer;
import com.sybemex.jiffy.backuprestore.BackupState;
import com.sybemex.jiffy.backuprestore.BackupSettingsViewModel;
import com.sybemex.jiffy.backuprestore.JsonBackup$BackupJson;
import com.sybemex.jiffy.backuprestore.SelectRestoreFileDialogViewModel;
import com.sybemex.jiffy.backuprestore.SelectRestoreFileDialog;
import com.sybemex.jiffy.backuprestore.exceptions.BackupException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import checks.Preconditions;

import app.di.AppContainer;


/**
 * Lambda(0) records that invoke takes no arguments.
 */
public final class RestoreTask extends Lambda implements Function0 {

    /**
     * Selects the branch taken by compute, and by execute when compute delegates to it.
     */
    public final int mode;
    /**
     * Its type depends on mode: a nullable Function0, a backup provider, BackupSettingsViewModel,
     * SelectRestoreFileDialog or NamedParamStatement.
     */
    public final Object target;
    /**
     * Its type depends on mode: Fragment, MutableLiveData, provider name String, BackupFile or SQL
     * String.
     */
    public final Object extra;

    /**
     * Takes target first and extra last, which differs from the order of the fields.
     */
    public RestoreTask(Object obj, int i, Object obj2) {
        super(0);
        mode = i;
        target = obj;
        extra = obj2;
    }

    /**
     * Uses target's extras when target is set and returns non-null. Otherwise it falls back to the
     * hosting activity's defaults, and requireActivity throws IllegalStateException if the
     * fragment is detached.
     */
    public final CreationExtras resolveSource() {
        CreationExtras createHelper;
        Function0 provider = (Function0) target;
        if (provider != null && (createHelper = (CreationExtras) provider.invoke()) != null) {
            return createHelper;
        }
        return ((Fragment) extra).requireActivity().getDefaultViewModelCreationExtras();
    }

    public final void execute() {
        Object obj = extra;
        Object obj2 = target;
        int i = mode;
        switch (i) {
            case 4:
                try {
                    // makes the checked exception catchable below
                    if (false) {
                        throw (BackupNotAuthenticatedException) null;
                    }
                    // Only the Dropbox provider needs an account; it throws while none is linked.
                    if (obj2 instanceof DropboxBackupStorage) {
                        ((DropboxBackupStorage) obj2).ensureClient();
                    }
                    ((MutableLiveData) obj).postValue(Boolean.TRUE);
                } catch (BackupNotAuthenticatedException e) {
                    ((MutableLiveData) obj).postValue(Boolean.FALSE);
                }
                return;
            default:
                // The default branch serves mode 5.
                BackupSettingsViewModel settingsViewModel = (BackupSettingsViewModel) obj2;
                String str = (String) obj;
                // Resolves the provider object for the name, then persists the same name in
                // preferences, so the in-memory choice and the stored choice match.
                settingsViewModel.setProvider(settingsViewModel.getProvider(str));
                settingsViewModel.getPreferences().setProvider(str);
                return;
        }
    }

    @Override
    public final Object invoke() {
        return compute();
    }

    public final Object compute() {
        Unit unit = Unit.INSTANCE;
        int i7 = mode;
        Object obj = extra;
        Object obj2 = target;
        switch (i7) {
            case 3:
                // Mode 3 returns the CreationExtras rather than Unit.
                return resolveSource();
            case 4:
                execute();
                return unit;
            case 5:
                execute();
                return unit;
            case 6:
                // The dialog comes as target and the backup file as extra.
                obj = obj2;
                obj2 = extra;
                try {
                    // makes the checked exception catchable below
                    if (false) {
                        throw (BackupNotAuthenticatedException) null;
                    }
                    // JSON backups are parsed and restored through BackupRestorer. Any other
                    // backup replaces the SQLite database file byte for byte.
                    if (((BackupFile) obj2).isJson) {
                        Gson jsonMapper = Json.gson;
                        RecordHolder sharedStateViewModel = ((SelectRestoreFileDialog) obj).mainViewModel;
                        if (sharedStateViewModel == null) {
                            Preconditions.throwUninitialized("sharedModel");
                            throw null;
                        }
                        unnamed.BackupManagerBase backupProvider = sharedStateViewModel.data;
                        InputStream stream = backupProvider != null ? backupProvider.openBackupStream((BackupFile) obj2) : null;
                        InputStreamReader reader = new InputStreamReader(stream);
                        JsonBackup$BackupJson backup;
                        try {
                            // Gson reads the whole document. The finally block closes the reader
                            // whether or not parsing succeeds, and any failure on close is
                            // ignored.
                            backup = jsonMapper.fromJson(reader, JsonBackup$BackupJson.class);
                        } finally {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // Gson returns null for an empty document, so this check runs before the
                        // backup reaches BackupRestorer.
                        Preconditions.checkNotNullValue(backup, "backup");
                        new BackupRestorer(backup).run();
                    } else {
                        SQLiteClosable database = app.ui2.AppContainer.database;
                        if (database == null) {
                            Preconditions.throwUninitialized("writableDatabase");
                            throw null;
                        }
                        // Both handles to the database are closed before its file is renamed and
                        // overwritten below.
                        database.close();
                        DatabaseConnection connection = app.ui2.AppContainer.connection;
                        if (connection == null) {
                            Preconditions.throwUninitialized("conn");
                            throw null;
                        }
                        connection.db.close();
                        File databasePath = TimeReportOpenHelper.databasePath;
                        String absolutePath = databasePath.getAbsolutePath();
                        Preconditions.checkNotNullValue(absolutePath, "absolutePath");
                        String separator = File.separator;
                        Preconditions.checkNotNullValue(separator, "separator");
                        // Keeps the directory part of the database path, so /d/x.db gives /d and
                        // undo.db is created beside the database.
                        String substring = absolutePath.substring(0, absolutePath.lastIndexOf(separator));
                        Preconditions.checkNotNullValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        File file = new File(substring, "undo.db");
                        try {
                            // Moves the live database aside as undo.db so it can be put back if
                            // the copy fails; the rename's boolean result is not checked.
                            databasePath.renameTo(file);
                            FileOutputStream fileOutputStream = new FileOutputStream(databasePath);
                            try {
                                // Reads the backup by its file name from backup/jiffy under
                                // external storage, copying with an 8192-byte buffer.
                                FileInputStream fileInputStream = new FileInputStream(new File(new File(Environment.getExternalStorageDirectory(), "backup/jiffy"), ((BackupFile) obj2).fileName));
                                try {
                                    ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                                } finally {
                                    fileInputStream.close();
                                }
                                fileOutputStream.flush();
                            } finally {
                                fileOutputStream.close();
                            }
                            // The undo copy is deleted only after the copy, flush and close have
                            // all succeeded.
                            file.delete();
                        } catch (IOException e) {
                            // Puts the original database back under its path and reports FALSE.
                            file.renameTo(databasePath);
                            e.printStackTrace();
                            return Boolean.FALSE;
                        } finally {
                            // Runs on success and on the IOException return alike, reopening the
                            // database that was closed above.
                            app.ui2.AppContainer.initDatabase();
                        }
                    }
                    // Runs after either branch completes to refresh settings and report Restored.
                    AppContainer appServices = AppContainer.INSTANCE;
                    // The IOException path has already returned by now, so Restored is set only
                    // when the file copy completed.
                    AppContainer.getSettingsViewModel().refresh();
                    SelectRestoreFileDialogViewModel restoreViewModel = ((SelectRestoreFileDialog) obj).viewModel;
                    if (restoreViewModel == null) {
                        Preconditions.throwUninitialized("model");
                        throw null;
                    }
                    restoreViewModel.setLastCallbackValue(BackupState.Restored);
                } catch (BackupNotAuthenticatedException ignored) {
                } catch (BackupException e) {
                    e.printStackTrace();
                }
                // Returns FALSE in every outcome; callers learn of success only through the
                // Restored state on the dialog's view model.
                return Boolean.FALSE;
            default:
                // Compiles the SQL text in extra against the database of the statement's
                // connection and returns the compiled statement.
                return ((NamedParamStatement) obj2).connection.db.compileStatement((String) obj);
        }
    }
}
