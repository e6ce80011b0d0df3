package export;

import android.content.Context;

import com.sybemex.jiffy.backuprestore.BackupItem;
import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import ud.a_2;
import unnamed.BackupManagerBase;

/**
 * Copies the chosen backup from the screen's current provider into the cache folder, so that it
 * can be shared; gives the copy, or null when no provider is set or the copy fails.
 */
public final class ShareBackupJob implements a_2 {
    public final int kind;
    public final BackupRestoreFragment fragment;
    public final BackupItem selectedFile;
    public final Context context;

    public ShareBackupJob(int kind, BackupRestoreFragment fragment, BackupItem selectedFile, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.selectedFile = selectedFile;
        this.context = context;
    }

    @Override
    public Object c() {
        BackupManagerBase provider = fragment.getViewModel().getProvider();
        if (provider == null) {
            return null;
        }
        InputStream stream = provider.openBackupStream(selectedFile.backupInfo);
        if (stream == null) {
            return null;
        }
        File copy = new File(context.getCacheDir(), selectedFile.backupInfo.fileName);
        try (InputStream in = stream; FileOutputStream out = new FileOutputStream(copy)) {
            ByteStreamsKt.copyTo(in, out, 8192);
            return copy;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
