/*
 * Runs background backup work in one of three modes through compute, which always delegates to
 * runBackup. Mode 0 deletes the given backup through the fragment's current provider. Mode 1
 * restores a backup in one of two ways: it reads a JSON backup from the provider and applies it
 * with BackupRestorer, or it closes the database and copies a backup file from external storage
 * over the database file. In mode 1 any error is kept in failure, which compute returns. Other
 * modes treat target as a Project and backupInfo as a TimeTreeViewModel, and point the model at
 * the matching timer.
 */
package com.sybemex.jiffy.backuprestore;

import android.database.sqlite.SQLiteClosable;
import android.os.Environment;

import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.backup.BackupFile;
import unnamed.BackupManagerBase;
import app.db.DatabaseConnection;
import app.model2.Project;
import app.projectpage.TimeTreeViewModel;
import app.sync.NetworkClients;
import app.ui2.AppContainer;
import app.ui2.TimeReportOpenHelper;
import app.util2.ProjectPath;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import task.MigrationStep;

public final class BackupRestoreTask extends MigrationStep {
    public final Object backupInfo;
    public final Object target;
    public final int mode;
    /** The error a restore (mode 1) ended with, which compute returns; null when it went through. */
    public Throwable failure;

    /**
     * General constructor: what backupInfo and target must be depends on mode, since runBackup
     * casts them to different types per mode.
     */
    public BackupRestoreTask(Object backupInfo, int mode, Object target) {
        super(8, 0);
        this.backupInfo = backupInfo;
        this.mode = mode;
        this.target = target;
    }

    /**
     * Shortcut for mode 0, which deletes backupInfo with the fragment's provider.
     */
    public BackupRestoreTask(BackupRestoreFragment target, BackupFile backupInfo) {
        super(8, 0);
        this.mode = 0;
        this.target = target;
        this.backupInfo = backupInfo;
    }

    @Override
    public final Object compute() {
        switch (mode) {
            case 0:
                runBackup();
                return null;
            case 1:
                runBackup();
                // Null when the restore went through, so a caller can tell success from failure by
                // the result alone.
                return failure;
            default:
                runBackup();
                return null;
        }
    }

    public final void runBackup() {
        switch (mode) {
            case 0:
                try {
                    // An unreachable throw that lets the checked catch below compile.
                    if (false) {
                        throw (BackupNotAuthenticatedException) null;
                    }
                    BackupManagerBase provider = ((BackupRestoreFragment) target).getViewModel().getProvider();
                    // With no provider set, the delete does nothing.
                    if (provider != null) {
                        provider.deleteBackup((BackupFile) backupInfo);
                    }
                } catch (BackupNotAuthenticatedException e) {
                    String pref = ((BackupRestoreFragment) target).pendingProviderKey;
                }

                return;
            case 1:
                try {
                    boolean isJson = ((BackupFile) backupInfo).isJson;
                    InputStream stream = null;
                    if (isJson) {
                        BackupManagerBase provider = ((BackupRestoreFragment) target).getViewModel().getProvider();
                        if (provider != null) {
                            stream = provider.openBackupStream((BackupFile) backupInfo);
                        }
                        // A missing provider and a provider that returns no stream both end here;
                        // the outer catch stores the IOException in failure.
                        if (stream == null) {
                            throw new IOException("No backup stream available");
                        }

                        JsonBackup$BackupJson backup;
                        try {
                            backup = NetworkClients.gson.fromJson(new InputStreamReader(stream), JsonBackup$BackupJson.class);
                        } finally {
                            // The stream is closed even when parsing fails, before any data is
                            // applied.
                            stream.close();
                        }

                        BackupRestorer restorer = new BackupRestorer(backup);
                        restorer.run();
                        // The restorer catches its own errors and finishes with false, e.g. for an
                        // empty backup file; settings are still reloaded below.
                        if (Boolean.FALSE.equals(restorer.result)) {
                            failure = new IOException("Backup could not be restored");
                        }
                    } else {
                        // For a database-file backup, both open handles are closed before the file
                        // is replaced; an unset handle throws, and the outer catch keeps that
                        // error as failure.
                        SQLiteClosable database = AppContainer.database;
                        if (database == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("writableDatabase");
                            throw null;
                        }

                        database.close();
                        DatabaseConnection connection = AppContainer.connection;
                        if (connection == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("conn");
                            throw null;
                        }

                        connection.db.close();
                        File dbFile = TimeReportOpenHelper.databasePath;
                        String absolutePath = dbFile.getAbsolutePath();
                        String separator = File.separator;
                        // Directory of the database file, e.g. /a/b/app.db gives /a/b, so undo.db
                        // is placed next to the database.
                        String directory = absolutePath.substring(0, absolutePath.lastIndexOf(separator));
                        File undoFile = new File(directory, "undo.db");

                        // Keep the current database as undo.db until the copy has succeeded.
                        try {
                            dbFile.renameTo(undoFile);
                            FileOutputStream output = new FileOutputStream(dbFile);
                            try {
                                // The backup is read by its file name from backup/jiffy on
                                // external storage.
                                File backupDir = new File(Environment.getExternalStorageDirectory(), "backup/jiffy");
                                String fileName = ((BackupFile) backupInfo).fileName;
                                File source = new File(backupDir, fileName);
                                FileInputStream input = new FileInputStream(source);
                                try {
                                    // Copies in 8192-byte chunks into the database file, which the
                                    // output stream has just created empty.
                                    ByteStreamsKt.copyTo(input, output, 8192);
                                } finally {
                                    input.close();
                                }
                                output.flush();
                            } finally {
                                output.close();
                            }
                            // The undo copy is deleted only after the full copy and flush have
                            // succeeded.
                            undoFile.delete();
                        } catch (IOException e) {
                            // On an I/O error the old database is moved back into place and the
                            // error becomes the restore's result.
                            undoFile.renameTo(dbFile);
                            e.printStackTrace();
                            failure = e;
                        } finally {
                            // The database is opened again after either outcome, so the app gets
                            // working handles back.
                            AppContainer.initDatabase();
                        }
                    }

                    // Settings are reloaded after either kind of restore, even when BackupRestorer
                    // reported failure.
                    app.di.AppContainer.getSettingsViewModel().reload();
                } catch (Throwable e) {
                    // handed back to the caller, which tells the user
                    failure = e;
                }

                return;
            default: {
                // Looks up the timer by the project's UUID in the settings view model and wraps it
                // in a ProjectPath for the tree model.
                Project project = app.di.AppContainer.getSettingsViewModel().findTimer(((Project) target).getUuid());
                ((TimeTreeViewModel) backupInfo).itemModel = new ProjectPath(project);
                return;
            }
        }
    }
}
