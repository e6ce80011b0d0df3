/*
 * Lists, opens, writes and deletes backup files in one of two places, chosen by the rootUri
 * prefix. One is a document tree reached through a persisted content: URI; the other is a
 * jiffy/backup folder under the public Downloads directory. In tree mode each operation requires a
 * persisted write grant for the tree and throws a backup exception when none is found.
 * onAttachFragment is where a missing grant or storage permission leads to a permission request.
 * Checked failures escape undeclared through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.backuprestore.exceptions.BackupNoPermissionException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupUnknownException;

import app.backup.BackupFile;
import kotlin.io.ByteStreamsKt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BackupStorageImpl extends BackupManagerBase {
    public final String downloadDirectory = Environment.DIRECTORY_DOWNLOADS;
    public final Context context;
    public final BackupSettings uriStore;
    /**
     * Null or any value not starting with content: selects the Downloads folder; a content: value
     * selects the document-tree mode.
     */
    public String rootUri = null;

    public BackupStorageImpl(Context context) {
        this.context = context;
        uriStore = new BackupSettings(context);
        // Read once at construction; a later setPath on the store does not change this field.
        rootUri = uriStore.getPath();
    }

    @Override
    public final void onAttachFragment(Fragment callback) {
        String syntheticUri = this.rootUri;
        if ((syntheticUri) != null && (syntheticUri.startsWith("content:"))) {
            Uri treeUri = Uri.parse(syntheticUri);
            List<UriPermission> permissions = this.context.getContentResolver().getPersistedUriPermissions();
            boolean granted = false;
            for (UriPermission permission : permissions) {
                // A grant counts only if ColumnListUtil.uriEquals matches it to the tree and it
                // allows writing, so a read-only grant for the same tree is not enough.
                if (ColumnListUtil.uriEquals(permission.getUri(), treeUri) && permission.isWritePermission()) {
                    granted = true;
                    break;
                }
            }
            if (!granted) {
                // With no usable grant, the stored path is cleared before read and write storage
                // permissions are requested with request code 0.
                uriStore.setPath("");
                callback.requestPermissions(new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 0);
            }
        }
        else {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, so any other value
            // means write access is missing.
            boolean denied = ((ContextCompat.checkSelfPermission(callback.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) != 0);
            if (denied) {
                callback.requestPermissions(new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 0);
            }
        }

    }

    @Override
    public final void deleteBackup(BackupFile it) {
        try {
            String rootUri = this.rootUri;
            if (rootUri != null && rootUri.startsWith("content:")) {
                Uri treeUri = Uri.parse(rootUri);
                List<UriPermission> permissions = this.context.getContentResolver().getPersistedUriPermissions();
                // Only the first writable grant for the tree is acted on, and the method returns
                // after it even when no file has the requested name.
                for (UriPermission permission : permissions) {
                    if (ColumnListUtil.uriEquals(permission.getUri(), treeUri) && permission.isWritePermission()) {
                        String name = it.fileName;
                        DocumentFile[] documentFileArr = DocumentFile.fromTreeUri(this.context, Uri.parse(rootUri)).listFiles();
                        DocumentFile documentFile = null;
                        for (DocumentFile file : documentFileArr) {
                            // Files are matched by exact display name and the first match wins.
                            if (name.equals(file.getName())) {
                                documentFile = file;
                                break;
                            }
                        }
                        if (documentFile != null) {
                            try {
                                DocumentsContract.deleteDocument(this.context.getContentResolver(), documentFile.getUri());
                            } catch (Exception e) {
                                // A failed delete is ignored.
                            }
                        }
                        return;
                    }
                }
                // Reached only when no persisted grant matches; the outer catch rethrows it
                // unchanged through sneakyThrow.
                throw new BackupNotAuthenticatedException();
            }
            else {
                File file2 = new File(Environment.getExternalStoragePublicDirectory(this.downloadDirectory), "jiffy/backup");
                File file = new File(file2, it.fileName);
                // The boolean result of delete is not checked, so a file that is already gone
                // passes silently.
                file.delete();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final InputStream openBackupStream(BackupFile it) {
        try {
            String name = it.fileName;
            Context context = this.context;
            String rootUri = this.rootUri;
            try {
                if (rootUri != null && rootUri.startsWith("content:")) {
                    Uri treeUri = Uri.parse(rootUri);
                    List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
                    for (UriPermission permission : permissions) {
                        if (ColumnListUtil.uriEquals(permission.getUri(), treeUri) && permission.isWritePermission()) {
                            DocumentFile[] documentFileArr = DocumentFile.fromTreeUri(context, Uri.parse(rootUri)).listFiles();
                            DocumentFile documentFile = null;
                            for (DocumentFile file : documentFileArr) {
                                if (name.equals(file.getName())) {
                                    documentFile = file;
                                    break;
                                }
                            }
                            ContentResolver contentResolver = context.getContentResolver();
                            // If no file had the name, documentFile is null and getUri throws,
                            // which the catch below turns into BackupUnknownException.
                            return contentResolver.openInputStream(documentFile.getUri());
                        }
                    }
                    // Thrown inside the try, so the caller receives it wrapped in
                    // BackupUnknownException like every other failure here.
                    throw new BackupNoPermissionException();
                }
                else {
                    final File file2 = new File(Environment.getExternalStoragePublicDirectory(this.downloadDirectory), "jiffy/backup");
                    // try-with-resources closes the file stream as soon as readFully returns, so
                    // the caller gets readFully's result rather than the file stream itself.
                    try (FileInputStream fileInputStream = new FileInputStream(new File(file2, name))) {
                        return readFully(fileInputStream);
                    }
                }
            } catch (Throwable e) {
                throw new BackupUnknownException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void restoreBackup(ByteArrayInputStream buff, String path) throws BackupUnknownException {
        Context context = this.context;
        String rootUri = this.rootUri;
        try {
            if (rootUri != null && rootUri.startsWith("content:")) {
                // Unlike deleteBackup, the grant check here goes through Analytics.
                if (!Analytics.hasWritePermission(context, Uri.parse(rootUri))) {
                    throw new BackupNoPermissionException();
                }
                Analytics.writeStreamToDocument(context, Uri.parse(rootUri), path, buff);
            }
            else {
                File file = new File(Environment.getExternalStoragePublicDirectory(this.downloadDirectory), "jiffy/backup");
                // mkdirs creates the folder on first use; its result is ignored, and a failure
                // shows up when the output stream is opened.
                file.mkdirs();
                File file2 = new File(file, path);
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                    // Copies the whole input in 8192-byte chunks; close runs in the finally block
                    // even when the copy or flush throws.
                    ByteStreamsKt.copyTo(buff, fileOutputStream, 8192);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                return;
            }
        } catch (Exception e) {
            // Any Exception from either branch, including the missing-grant case above, reaches
            // the caller as BackupUnknownException.
            throw new BackupUnknownException(e);
        }
    }

    @Override
    public final void onRestoreIds(int[] integers) {
        int size = (integers.length);
        if (size > 0) {
            int first = integers[0];
        }
    }

    @Override
    public final ArrayList listBackups() {
        try {
            try {
                ArrayList<BackupFile> backups = new ArrayList<>();
                // Null or any non-content: rootUri reads the local folder.
                if (this.rootUri == null || !this.rootUri.startsWith("content:")) {
                    File file2 = Environment.getExternalStoragePublicDirectory(this.downloadDirectory);
                    File file = new File(file2, "jiffy/backup");
                    if (file.exists()) {
                        // JiffyBackupFilter decides which entries count as backups; listFiles
                        // returns null on an I/O error, which is treated below as an empty folder.
                        File[] files = file.listFiles(new JiffyBackupFilter());
                        if (files == null) {
                            files = new File[0];
                        }
                        for (File file4 : files) {
                            Date date = new Date(file4.lastModified());
                            String name = file4.getName();
                            // Each backup is reported with its file name and uses its
                            // last-modified time as its date.
                            backups.add(new BackupFile(date, name));
                        }
                    }
                    else {
                        // When the folder is absent nothing is added, so an empty list is
                        // returned.
                        new File(file2, "tmp").canWrite();
                    }
                }
                else if (Analytics.hasWritePermission(this.context, Uri.parse(this.rootUri))) {
                    backups.addAll(Analytics.listJiffyBackups(this.context, Uri.parse(this.rootUri)));
                }
                else {
                    throw new BackupNoPermissionException();
                }
                return backups;
            } catch (Exception e) {
                // Exceptions from either mode, the missing-grant case included, are rewrapped as
                // BackupNotAuthenticatedException before sneakyThrow passes them on.
                throw new BackupNotAuthenticatedException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
