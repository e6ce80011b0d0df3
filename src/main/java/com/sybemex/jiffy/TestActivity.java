/*
 * Imports a JSON backup from the data URI of the intent the activity is opened with or later sent.
 * It takes a file name from the content provider's display name or from the URI path, parses a
 * timestamp and a project name out of it, then decodes the stream into a backup object, restores
 * it and signals a change. onCreate routes the launch intent through onNewIntent, so both paths
 * behave the same, and every failure is rethrown unchecked through sneakyThrow.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.sybemex.jiffy.backuprestore.JsonBackup$BackupJson;
import com.sybemex.jiffy.backuprestore.JsonBackupRestoreTask;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Objects;

import unnamed.Clock;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.JsonCodec;
import unnamed.PackageInfoSource;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.Strings;

public final class TestActivity extends PackageInfoSource {

  /**
   * Puts a new MoreFragment into the window's content view through a transaction with reordering
   * allowed.
   */
  @Override public final void showMoreFragment() {
    FragmentManager fragmentManager = supportFragmentManager();
    FragmentTransaction transactionManager = new FragmentTransaction(fragmentManager);
    transactionManager.addFragment(android.R.id.content, new MoreFragment(), null, 1);
    transactionManager.reorderingAllowed = true;
    transactionManager.commitTransaction(false);

  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null) {
      // The launch intent gets the same import handling as any intent that arrives later.
      onNewIntent(intent);
    }
  }

  @Override public final void onNewIntent(Intent newIntent) {
    try {
      super.onNewIntent(newIntent);
      if (newIntent != null) {
        Uri data = newIntent.getData();
        if (data != null) {
          String title = null;
          if (StringUtils.equals(data.getScheme(), "content", false)) {
            Cursor query = getContentResolver().query(data, null, null, null, null);
            if (query != null) {
              // The cursor is closed on the failure path before the rethrow, and again after a
              // normal read.
              try {
                if (query.moveToFirst()) {
                  title = query.getString(query.getColumnIndex("_display_name"));
                }
              } catch (Throwable e) {
                query.close();
                throw e;
              }
              query.close();
            }
          }
          // This covers non-content URIs, providers that return no row, and a missing display
          // name.
          if (title == null) {
            title = data.getPath();
            int startIndex = Strings.lastIndexOf(title, '/', 0, 6);
            // When a slash is found, only the text after it is kept.
            if (startIndex != -1) {
              title = title.substring(startIndex + 1);
            }
          }
          long epoch = Clock.now().getTime();
          long storedTime = -1L;
          try {
            // The timestamp is the text between the last dash and the last dot, so
            // "jiffy-Home-12345.json" gives 12345. A name that does not fit this pattern throws,
            // and storedTime stays -1.
            final int timePos = title.lastIndexOf('.');
            final int prevDash = title.lastIndexOf('-', timePos);
            storedTime = Long.valueOf(title.substring(prevDash + 1, timePos));
          } catch (Exception e) {
          }
          // Values with twelve or more digits are taken as milliseconds and scaled down to
          // seconds.
          if (storedTime > 99999999999L) { //time in ms
            storedTime /= 1000L;
          }

          String projectName = null;
          try {
            final int timePos = title.lastIndexOf('.');
            final int prevDash = title.lastIndexOf('-', timePos);
            // For "jiffy-Home-12345.json" the prefix is six characters and the name runs up to the
            // last dash, giving "Home". If the dash comes before the prefix ends, substring throws
            // and projectName stays null.
            int projectPartStart = 5; // length of "jiffy"
            if (title.toLowerCase().startsWith("jiffy-") ||
                title.toLowerCase().startsWith("jiffy_")) {
              projectPartStart = 6;
            }
            projectName = title.substring(projectPartStart, prevDash);
          } catch (StringIndexOutOfBoundsException e) {
            //Nothing prepended
          }
          Date backupDate = new Date(storedTime * 1000L);
          boolean isJson = title.toLowerCase().endsWith(".json");
          java.text.DateFormat dateFormat = DateFormat.getDateFormat(getApplicationContext());
          String backupDateString = dateFormat.format(backupDate);
          InputStream inputStream = null;

          inputStream = getContentResolver().openInputStream(data);

            InputStreamReader reader = new InputStreamReader(inputStream);
            JsonBackup$BackupJson jsonContent;
            try {
              // Closing the reader in finally also closes the input stream it wraps, even when
              // decoding throws.
              jsonContent = (JsonBackup$BackupJson) JsonCodec.instance.read(reader);
            } finally {
              reader.close();
            }

            // A null decode result throws here before any restore starts.
            new JsonBackupRestoreTask(Objects.requireNonNull(jsonContent)).restore();
            // Listeners are notified only after the restore has finished.
            ServiceLocator.changeNotifier().notifyChanged();

        }
      }
    } catch (Throwable e) {
      // sneakyThrow never returns, and the throw keyword here only satisfies the compiler.
      throw sneakyThrow(e);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
