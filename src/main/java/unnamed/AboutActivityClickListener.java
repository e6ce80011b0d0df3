/*
 * Handles clicks on the about screen, with one listener per control and the action byte choosing
 * the behavior. Action 0 writes the version name, version code, a build label and the smallest
 * recorded version into the end view, and actions 1 to 5 open fixed web pages through the
 * activity. Action 6 closes both database handles and zips the database files into a cache file.
 * It then reopens the database through AppContainer and, when zipping succeeded, offers the
 * archive in a send chooser. Any other action asks for confirmation before erasing data.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import app.db.DatabaseConnection;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.sybemex.jiffy.AboutActivity;
import com.sybemex.jiffy.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AboutActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 to 6 each have their own case, and any other byte falls
     * through to the erase dialog.
     */
    public final byte action;
    public final AboutActivity activity;

    public AboutActivityClickListener(AboutActivity aboutActivity, byte b) {
        this.action = b;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AboutActivity aboutActivity = this.activity;
                // Mode 0 is Context.MODE_PRIVATE, and a missing usedVersions key gives the empty
                // default set.
                SharedPreferences sharedPreferences = aboutActivity.getSharedPreferences("GenericInfo", 0);
                Set<String> stringSet = sharedPreferences.getStringSet("usedVersions", new LinkedHashSet<>());
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable<?>) stringSet, 10));
                for (String str : stringSet) {
                    // Each stored entry must parse as an int, or parseInt throws
                    // NumberFormatException.
                    arrayList.add(Integer.valueOf(Integer.parseInt(str)));
                }
                // Sorting as numbers picks the smallest, so {"12","7","30"} becomes [7, 12, 30]
                // and shows 7. An empty set makes first throw NoSuchElementException.
                Integer firstInstall = (Integer) CollectionsKt.first(CollectionsKt.sorted(arrayList));
                TextView textView = aboutActivity.requireBinding().endView;
                Object[] objArr = new Object[4];
                objArr[0] = aboutActivity.versionName;
                objArr[1] = aboutActivity.versionCode;
                objArr[2] = "Release";
                objArr[3] = String.valueOf(firstInstall);
                // String.format uses the default locale, and the four values fill the placeholders
                // in order, with the first-install value already turned into a String.
                String format = String.format("%s.%s (%s), first install: %s", Arrays.copyOf(objArr, 4));
                textView.setText(format);
                return;
            case 1:
                // Actions 1 to 5 differ only in the fixed address handed to openUrl.
                this.activity.openUrl("https://www.timetracker.example/docs/privacy-policy");
                return;
            case 2:
                this.activity.openUrl("https://www.facebook.com/example-page");
                return;
            case 3:
                this.activity.openUrl("https://www.instagram.com/example-account");
                return;
            case 4:
                this.activity.openUrl("https://twitter.com/ExampleAccount");
                return;
            case 5:
                this.activity.openUrl("https://www.timetracker.example");
                return;
            case 6:
                AboutActivity aboutActivity3 = this.activity;
                // Close the databases so their files can be zipped and shared
                SQLiteClosable database = app.ui2.AppContainer.database;
                if (database != null) {
                    database.close();
                    DatabaseConnection databaseConnection = app.ui2.AppContainer.connection;
                    if (databaseConnection != null) {
                        databaseConnection.db.close();
                        File file = new File(aboutActivity3.getCacheDir(), "sharing");
                        // The result of mkdirs is ignored, so an existing folder is fine. If the
                        // folder cannot be made, opening the zip output below throws and is
                        // caught.
                        file.mkdirs();
                        // All database files are located in the directory that holds the
                        // timereport database.
                        File parentFile = aboutActivity3.getApplicationContext().getDatabasePath("timereport").getParentFile();
                        // Twelve paths: each of three databases with its -shm, -wal and -wipecheck
                        // companions.
                        final String[] strArr = {new File(parentFile, "timereport").getAbsolutePath(), new File(parentFile, "timereport-shm").getAbsolutePath(), new File(parentFile, "timereport-wal").getAbsolutePath(), new File(parentFile, "timereport-wipecheck").getAbsolutePath(), new File(parentFile, "jiffy.db").getAbsolutePath(), new File(parentFile, "jiffy.db-shm").getAbsolutePath(), new File(parentFile, "jiffy.db-wal").getAbsolutePath(), new File(parentFile, "jiffy.db-wipecheck").getAbsolutePath(), new File(parentFile, "androidx.work.workdb").getAbsolutePath(), new File(parentFile, "androidx.work.workdb-shm").getAbsolutePath(), new File(parentFile, "androidx.work.workdb-wal").getAbsolutePath(), new File(parentFile, "androidx.work.workdb-wipecheck").getAbsolutePath()};
                        File file3 = new File(file, "database.zip");
                        boolean zipped = false;
                        // FileOutputStream truncates any earlier database.zip, so each share
                        // starts a fresh archive.
                        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file3.getAbsolutePath())))) {
                            byte[] bArr = new byte[2048];
                            int i = 0;
                            while (i < 12) {
                                // Files that do not exist are skipped, so the archive may hold
                                // fewer than twelve entries.
                                if (new File(strArr[i]).exists()) {
                                    try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(strArr[i]), 2048)) {
                                    // Entries are flat: a path ending in /timereport-wal becomes
                                    // the entry timereport-wal.
                                    zipOutputStream.putNextEntry(new ZipEntry(strArr[i].substring(strArr[i].lastIndexOf("/") + 1)));
                                    int i2 = 0;
                                    while (true) {
                                        // Copies in blocks of up to 2048 bytes until read returns
                                        // -1.
                                        i2 = bufferedInputStream.read(bArr, 0, 2048);
                                        if (!(i2 != -1)) {
                                            break;
                                        }
                                        zipOutputStream.write(bArr, 0, i2);
                                    }
                                    }
                                }
                                i++;
                            }
                            zipOutputStream.finish();
                            zipOutputStream.close();
                            // zipped turns true only after finish and close succeed, so an
                            // exception anywhere before, including while reading a single file,
                            // leaves it false.
                            zipped = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reopening comes only after the archive is closed. A failure while
                        // zipping is printed and the database reopened, but nothing is shared.
                        app.ui2.AppContainer.initDatabase();
                        if (!zipped) {
                            return;
                        }
                        final int i3 = Build.VERSION.SDK_INT;
                        final String str2 = "support@timetracker.example";
                        final String str3 = "Time tracker support";
                        // The body puts the SDK level read above, e.g. "Android version : 33",
                        // ahead of a fixed second line.
                        final String str4 = "Android version : " + i3 + "\nApp version : 3.2.45 (317)\n";
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // EXTRA_EMAIL takes a String array, even for one recipient.
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{str2});
                        intent.putExtra("android.intent.extra.SUBJECT", str3);
                        intent.putExtra("android.intent.extra.TEXT", str4);
                        // The authority must match a FileProvider declared for this package, and
                        // the file must lie in one of its configured paths, otherwise
                        // getUriForFile throws IllegalArgumentException.
                        Uri c = FileProvider.getUriForFile(aboutActivity3, aboutActivity3.getPackageName() + ".fileprovider", file3);
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the chosen app read
                        // the content URI.
                        intent.addFlags(1);
                        intent.putExtra("android.intent.extra.STREAM", c);
                        intent.putExtra("filename", file3.getAbsolutePath());
                        intent.setType("application/zip");
                        String string = aboutActivity3.getString(R.string.share);
                        String upperCase = string.toUpperCase(Locale.getDefault());
                        // The chooser title is the share string upper-cased with the default
                        // locale.
                        aboutActivity3.startActivity(Intent.createChooser(intent, upperCase));
                    } else {
                        // A null connection is reported through
                        // ColumnListUtil.throwUninitialized("conn"), and the throw null after it
                        // throws NullPointerException if that call returns.
                        ColumnListUtil.throwUninitialized("conn");
                        throw null;
                    }
                } else {
                    // The same pattern handles a null database, before anything is closed or
                    // zipped.
                    ColumnListUtil.throwUninitialized("writableDatabase");
                    throw null;
                }
                break;
            default:
                // Any action byte outside 0 to 6 lands here and shows a confirmation before
                // erasing.
                AboutActivity aboutActivity5 = this.activity;
                // Only Ok runs DialogButtonListener. Cancel has no listener attached.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(aboutActivity5);
                dialogBuilder.setMessage("This will earase all data");
                dialogBuilder.setNegativeButton("Cancel", null);
                app.ui2.DialogButtonListener listener = new app.ui2.DialogButtonListener(0);
                dialogBuilder.setPositiveButton("Ok", listener);
                dialogBuilder.create().show();
                return;
        }
    }
}
