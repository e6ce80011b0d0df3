/*
 * Confirmation dialog for restoring a backup file opened by RestoreFromFileActivity. B0 builds a
 * message that shows the backup's name and date in bold and warns that current data will be
 * replaced. onClick finishes the activity on the negative button. On the positive button it parses
 * the JSON file behind the activity's intent data, restores it, refreshes the settings view model
 * and then finishes.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import app.di.AppContainer;
import app.settings.SettingsViewModel;
import app.sync.NetworkClients;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.RestoreFromFileActivity;
import com.sybemex.jiffy.backuprestore.BackupRestorer;
import com.sybemex.jiffy.backuprestore.JsonBackup$BackupJson;

import java.io.InputStream;
import java.io.InputStreamReader;

public final class RestoreBackupDialog extends androidx.fragment.app.q_2 implements DialogInterface.OnClickListener {
    @Override
    public Dialog B0(Bundle savedInstanceState) {
        // The activity cast here must be a RestoreFromFileActivity, whose backupName and
        // backupDate fill the message.
        RestoreFromFileActivity activity = (RestoreFromFileActivity) o0();
        String name = activity.backupName;
        String date = activity.backupDate;

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("Do you want to restore the backup \"");
        // Only the appended name and date carry the bold StyleSpan; the surrounding text stays
        // plain.
        spanBuilder.append(name, new StyleSpan(Typeface.BOLD), 0x11);
        spanBuilder.append("\" from ");
        spanBuilder.append(date, new StyleSpan(Typeface.BOLD), 0x11);
        spanBuilder.append("\n");
        spanBuilder.append("Warning, this will remove all your current data and replace it with the data from the file");

        Context ctx = p0();
        f.h_2 builder = new f.h_2(ctx);
        ((f.d_2) builder.r).c = R.mipmap.ic_launcher;
        builder.i("Jiffy  - Restore backup");
        ((f.d_2) builder.r).g = spanBuilder;
        builder.e(R.string.no, this);
        builder.f(R.string.yes, this);
        ((f.d_2) builder.r).l = false;
        return builder.d();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            A0(false, false);
            // -2 is DialogInterface.BUTTON_NEGATIVE: the activity closes and nothing is restored.
            if (which == -2) {
                RestoreFromFileActivity activity = (RestoreFromFileActivity) o0();
                activity.finish();
                return;
            }
            // Any value other than BUTTON_POSITIVE (-1) returns here and leaves the activity open.
            if (which != -1) {
                return;
            }

            RestoreFromFileActivity activity = (RestoreFromFileActivity) o0();
            Intent intent = activity.getIntent();
            // Without an intent or a data URI the method returns without restoring and without
            // finishing the activity.
            if (intent == null) {
                return;
            }

            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            android.content.ContentResolver resolver = activity.getContentResolver();
            JsonBackup$BackupJson backup;
            // Try-with-resources closes the reader and then the stream, even when parsing throws.
            try (InputStream inputStream = resolver.openInputStream(uri);
                    InputStreamReader reader = new InputStreamReader(inputStream)) {
                backup = (JsonBackup$BackupJson) NetworkClients.gson.fromJson(reader);
            }

            ld.j_2.i(backup, "backup");
            BackupRestorer restorer = new BackupRestorer(backup);
            // The restore runs before the settings refresh and finish, so a failing restore leaves
            // the activity open.
            restorer.restore();
            AppContainer container = AppContainer.INSTANCE;
            SettingsViewModel viewModel = AppContainer.getSettingsViewModel();
            viewModel.refresh();
            activity.finish();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
