/*
 * Handles clicks on the about screen, with action picking the behaviour. 0 rewrites the header
 * line with the version and a first-install value taken from recorded versions. 1 to 5 open fixed
 * pages through openUrl. 6 packs the app's database files into a zip and offers it through a send
 * chooser. Any other value shows a confirmation dialog. Case 6 closes the shared DatabaseHolder
 * handles before reading the files and calls DatabaseHolder.reopen after the copy.
 */
package app.ui2;

import android.content.Intent;
import android.database.sqlite.SQLiteClosable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import app.binding.HeaderBinding;
import app.db.DatabaseConnection;
import com.sybemex.jiffy.AboutActivity;
import com.sybemex.jiffy.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AboutClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    /**
     * Selects the branch in onClick; any value other than 0 to 6 falls to the dialog branch.
     */
    public final int action;

    public AboutClickListener(AboutActivity aboutActivity, int action) {
        this.action = action;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.action) {
            case 0: {
                int flags = AboutActivity.FLAGS;
                ld.j_2.j(aboutActivity, "this$0");
                // Stored versions are strings in the private GenericInfo preferences. A missing
                // set reads as an empty LinkedHashSet.
                Set<String> usedVersions = aboutActivity.getSharedPreferences("GenericInfo", 0).getStringSet("usedVersions", new LinkedHashSet<>());
                ld.j_2.g(usedVersions);
                ArrayList arrayList = new ArrayList(ld.k_2.P(usedVersions, 10));
                Iterator it = usedVersions.iterator();
                while (it.hasNext()) {
                    String version = (String) it.next();
                    ld.j_2.i(version, "it");
                    // Each entry must be a decimal integer. A non-numeric string throws
                    // NumberFormatException, and the header text is then not updated.
                    arrayList.add(Integer.valueOf(Integer.parseInt(version)));
                }
                Object[] objArr = new Object[4];
                // The parsed numbers pass through ld.n_2.h0 and then ld.n_2.X, and that result
                // fills the "first install:" slot. For example, with versionName 3.2, buildNumber
                // 42 and a result of 298, the view shows "3.2.42 (Release), first install: 298".
                String string = String.valueOf((Integer) ld.n_2.X(ld.n_2.h0(arrayList)));
                HeaderBinding binding = aboutActivity.getBinding();
                objArr[0] = aboutActivity.versionName;
                objArr[1] = aboutActivity.buildNumber;
                objArr[2] = "Release";
                objArr[3] = string;
                String str = String.format("%s.%s (%s), first install: %s", Arrays.copyOf(objArr, 4));
                ld.j_2.i(str, "format(format, *args)");
                binding.endView.setText(str);
                break;
            }
            // Cases 1 to 5 differ only in the page address passed to openUrl.
            case 1: {
                int flags = AboutActivity.FLAGS;
                ld.j_2.j(aboutActivity, "this$0");
                aboutActivity.openUrl("https://www.app.example/docs/privacy-policy");
                break;
            }
            case 2: {
                int flags = AboutActivity.FLAGS;
                ld.j_2.j(aboutActivity, "this$0");
                aboutActivity.openUrl("https://www.facebook.com/exampleapp");
                break;
            }
            case 3: {
                int flags = AboutActivity.FLAGS;
                ld.j_2.j(aboutActivity, "this$0");
                aboutActivity.openUrl("https://www.instagram.com/exampleapp");
                break;
            }
            case 4: {
                int flags = AboutActivity.FLAGS;
                ld.j_2.j(aboutActivity, "this$0");
                aboutActivity.openUrl("https://twitter.com/exampleapp");
                break;
            }
            case 5: {
                int flags = AboutActivity.FLAGS;
                ld.j_2.j(aboutActivity, "this$0");
                aboutActivity.openUrl("https://www.app.example");
                break;
            }
            case 6: {
                int flags = AboutActivity.FLAGS;
                ld.j_2.j(aboutActivity, "this$0");
                // The database and the connection are both closed before the files are read, so no
                // writes go through them while the files are copied. A null handle ends in a throw
                // before any file is touched.
                SQLiteClosable writableDatabase = DatabaseHolder.database;
                if (writableDatabase == null) {
                    ld.j_2.J("writableDatabase");
                    throw null;
                }
                writableDatabase.close();
                DatabaseConnection connection = DatabaseHolder.connection;
                if (connection == null) {
                    ld.j_2.J("conn");
                    throw null;
                }
                connection.db.close();
                // The zip goes into a sharing folder in the cache directory. Any earlier
                // database.zip there is overwritten, because FileOutputStream truncates it.
                File file = new File(aboutActivity.getCacheDir(), "sharing");
                file.mkdirs();
                File parentFile = aboutActivity.getApplicationContext().getDatabasePath("timereport").getParentFile();
                // Lists three database names, each with its -shm, -wal and -wipecheck companions,
                // all in the app's database directory. The loop bound of 12 has to match this
                // array's length.
                String[] paths = {new File(parentFile, "timereport").getAbsolutePath(), new File(parentFile, "timereport-shm").getAbsolutePath(), new File(parentFile, "timereport-wal").getAbsolutePath(), new File(parentFile, "timereport-wipecheck").getAbsolutePath(), new File(parentFile, "jiffy.db").getAbsolutePath(), new File(parentFile, "jiffy.db-shm").getAbsolutePath(), new File(parentFile, "jiffy.db-wal").getAbsolutePath(), new File(parentFile, "jiffy.db-wipecheck").getAbsolutePath(), new File(parentFile, "androidx.work.workdb").getAbsolutePath(), new File(parentFile, "androidx.work.workdb-shm").getAbsolutePath(), new File(parentFile, "androidx.work.workdb-wal").getAbsolutePath(), new File(parentFile, "androidx.work.workdb-wipecheck").getAbsolutePath()};
                File zipFile = new File(file, "database.zip");
                String absolutePath = zipFile.getAbsolutePath();
                boolean zipped = false;
                try (FileOutputStream fileOutputStream = new FileOutputStream(absolutePath);
                     ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream))) {
                    byte[] buffer = new byte[2048];
                    for (int index = 0; index < 12; index++) {
                        String path = paths[index];
                        // Files that do not exist are skipped, so the archive holds only the files
                        // present.
                        if (new File(path).exists()) {
                            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(path), 2048)) {
                            // Each entry is named by the part of its path after the last slash.
                            // For example, a path ending in databases/jiffy.db-wal becomes the
                            // entry jiffy.db-wal.
                            zipOutputStream.putNextEntry(new ZipEntry(path.substring(path.lastIndexOf("/") + 1)));
                            while (true) {
                                // Copies in 2048-byte chunks until read returns -1 at end of file.
                                int read = bufferedInputStream.read(buffer, 0, 2048);
                                if (read == -1) {
                                    break;
                                }
                                zipOutputStream.write(buffer, 0, read);
                            }
                            bufferedInputStream.close();
                            }
                        }
                    }
                    zipOutputStream.finish();
                    zipOutputStream.close();
                    // Set only after finish returns. An exception while opening, reading or
                    // writing leaves it false, prints the trace and skips the share.
                    zipped = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on both the success and the failure path, so reopen runs whether or not
                // a zip was made.
                DatabaseHolder.reopen();
                if (!zipped) {
                    break;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "App support");
                // The text reports the device SDK level and a fixed version string, not the
                // versionName and buildNumber fields.
                intent.putExtra("android.intent.extra.TEXT", "Android version : " + sdkInt + "\nApp version : 3.2.42 (314)\n");
                Uri uri = FileProvider.c(aboutActivity, zipFile);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // attached content URI.
                intent.addFlags(1);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("filename", zipFile.getAbsolutePath());
                intent.setType("application/zip");
                String shareLabel = aboutActivity.getString(R.string.share);
                ld.j_2.i(shareLabel, "getString(R.string.share)");
                Locale locale = Locale.getDefault();
                ld.j_2.i(locale, "getDefault()");
                String upperCase = shareLabel.toUpperCase(locale);
                ld.j_2.i(upperCase, "this as java.lang.String).toUpperCase(locale)");
                // The chooser title is the share string upper-cased in the device's default
                // locale.
                aboutActivity.startActivity(Intent.createChooser(intent, upperCase));
                break;
            }
            default: {
                int flags = AboutActivity.FLAGS;
                ld.j_2.j(aboutActivity, "this$0");
                // Builds and shows a dialog and nothing else. Cancel has no listener, and Ok is
                // handled by DialogButtonListener of kind 0.
                f.h_2 alertDialogBuilder = new f.h_2(aboutActivity);
                alertDialogBuilder.i("This will earase all data");
                f.d_2 alertParams = (f.d_2) alertDialogBuilder.r;
                alertParams.j = "Cancel";
                alertParams.k = null;
                DialogButtonListener dialogButtonListener = new DialogButtonListener(0);
                alertParams.h = "Ok";
                alertParams.i = dialogButtonListener;
                alertDialogBuilder.d().show();
                break;
            }
        }
    }
}
