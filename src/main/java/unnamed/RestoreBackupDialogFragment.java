/*
 * Shows a confirmation dialog for restoring a backup file chosen in RestoreFromFileActivity. The
 * message names the file and its date in bold. Choosing No finishes the activity. Choosing Yes
 * reads the activity intent's data URI as JSON with Gson, runs BackupRestorer on the parsed
 * backup, reloads the data service and finishes the activity. The dialog is not cancelable, so
 * only its two buttons close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.RestoreFromFileActivity;
import com.sybemex.jiffy.backuprestore.BackupRestorer;
import com.sybemex.jiffy.backuprestore.JsonBackup$BackupJson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public final class RestoreBackupDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        try {
            // Dismissed first, allowing state loss, so the click is handled even if the activity
            // has already saved its state.
            this.dismissAllowingStateLoss();
            if (n == DialogInterface.BUTTON_NEGATIVE) {
                ((RestoreFromFileActivity)this.requireActivity()).finish();

            } else if (n == DialogInterface.BUTTON_POSITIVE) {
                RestoreFromFileActivity restoreFromFileActivity = (RestoreFromFileActivity)this.requireActivity();
                Intent intent = restoreFromFileActivity.getIntent();
                // With no intent or no data URI nothing is restored and the activity is left open.
                if (intent == null) return;
                Uri uri = intent.getData();
                if (uri != null) {
                    InputStream is = null;
                    JsonBackup$BackupJson backupJson;
                    try {
                        is = restoreFromFileActivity.getContentResolver().openInputStream(uri);
                        // Gson returns null for an empty stream, which the requireNonNull below
                        // turns into a NullPointerException before any data is replaced.
                        backupJson = app.sync.NetworkClients.gson.fromJson(new InputStreamReader(is), JsonBackup$BackupJson.class);
                    } finally {
                        // The stream is closed in finally, so it is released even when parsing
                        // throws, and it is closed before the restore begins.
                        if (is != null) is.close();
                    }
                    // The restore runs on the calling thread, and the data service reloads only
                    // after it has finished.
                    new BackupRestorer(Objects.requireNonNull(backupJson)).run();
                    ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                    ServiceLocator.getDataService().reload();
                    restoreFromFileActivity.finish();
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including checked IO errors, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        RestoreFromFileActivity activity = (RestoreFromFileActivity) this.requireActivity();
        String fileName = activity.fileName;
        String dateStr = activity.fileDate;
        // SPAN_INCLUSIVE_EXCLUSIVE limits each bold span to the inserted file name or date, so
        // text appended after it stays plain.
        SpannableStringBuilder textBuilder = new SpannableStringBuilder()
            .append("Do you want to restore the backup \"")
            .append(fileName, new StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            .append("\" from ")
            .append(dateStr, new StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            .append("\n")
            .append("Warning, this will remove all your current data and replace it with the data from the file");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.requireContext());
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Jiffy  - Restore backup");
        builder.setMessage(textBuilder);
        builder.setNegativeButton(R.string.no, this);
        builder.setPositiveButton(R.string.yes, this);
        // Back and outside taps cannot dismiss the dialog, so the user must choose Yes or No.
        builder.setCancelable(false);
        return builder.create();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
