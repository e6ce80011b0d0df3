/*
 * Called back with the copied backup file, n wraps it in a content URI from the app's file
 * provider and starts a chooser for a JSON send intent.
 */
package intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.sybemex.jiffy.backuprestore.BackupItem;
import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;

import java.io.File;

import kotlin.Unit;
import ud.c_2;

/**
 * Offers the copied backup file to other apps through the share chooser; nothing is offered when
 * the copy failed.
 */
public final class ShareIntentCallback implements c_2 {
    public final int kind;
    public final BackupItem selectedFile;
    public final Context context;
    public final BackupRestoreFragment fragment;

    public ShareIntentCallback(int kind, BackupItem selectedFile, Context context, BackupRestoreFragment fragment) {
        this.kind = kind;
        this.selectedFile = selectedFile;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Object n(Object file) {
        if (file != null) {
            // The authority is the package name plus ".fileprovider"; getUriForFile throws when
            // the file lies outside the provider's configured paths.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", (File) file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/json");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the app the user picks could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(Intent.createChooser(intent, selectedFile.backupInfo.fileName));
        }
        // Unit is returned on both paths, the null file included.
        return Unit.INSTANCE;
    }
}
