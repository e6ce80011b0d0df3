/*
 * Base for backup providers: a helper that buffers a whole stream in memory, overridable hooks for
 * listing, opening, deleting and restoring backups and for fragment and activity results, and a
 * pruning pass built on listBackups and deleteBackup. The base hooks do nothing or return an empty
 * list or null, so pruning has nothing to remove until a subclass lists backups.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.backuprestore.exceptions.BackupException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupUnknownException;

import app.backup.BackupFile;
import app.receiver.TaskRunnable;
import app.sort.FieldComparator;
import app.util.Log2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;

public abstract class BackupManagerBase {
    /**
     * Drains the stream into memory in 4096-byte chunks and leaves it open. A read error is
     * printed and thrown on, unchecked, so it is not taken for an empty source.
     */
    public static ByteArrayInputStream readFully(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // A null stream throws NullPointerException, which the IOException catch below does
            // not take.
            java.util.Objects.requireNonNull(inputStream);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                }
                // Only the bytes actually read are copied, since a chunk can be partial.
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        }
    }

    public ArrayList listBackups() {
        return new ArrayList();
    }

    public void deleteBackup(BackupFile backupFile) {
    }

    public InputStream openBackupStream(BackupFile backupFile) {
        return null;
    }

    public void onRestoreIds(int[] ids) {
    }

    public void logAuthentication() {
        Log2.info("Auth", "authentication");
    }

    public void cleanOldBackups() {
        try {
            // Makes the checked catch below legal
            if (false) {
                throw (BackupException) null;
            }
            ArrayList fileList = listBackups();
            // Entries at the front of the sorted list are the ones deleted, so the comparator's
            // order decides which backups survive.
            Collections.sort(fileList, new FieldComparator(6));
            // At most 10 are kept; for example, 13 backups give 3 deletions.
            while (fileList.size() > 10) {
                BackupFile entry = (BackupFile) fileList.remove(0);
                try {
                    deleteBackup(entry);
                } catch (Throwable error) {
                    Bundle bundle = new Bundle();
                    bundle.putString("filename", entry.fileName);
                    ServiceLocator.analytics().logEvent(bundle, "backup_provider_delete");
                    Log2.errorWithThrowable("BackupProvider", "Could not delete backup", error);
                }
            }
        } catch (BackupException e) {
            Log2.errorWithThrowable("BackupProvider", "Could not clean", e);
        }
    }

    public void restoreBackup(ByteArrayInputStream backupFile, String clientReference) throws BackupUnknownException {
    }

    public void onAttachFragment(Fragment childFragment) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, TaskRunnable onComplete) {
    }
}
