/*
 * Opened with the data URI of a backup file. It derives a title and a date from the file's name,
 * stores them in fileName and fileDate, and shows RestoreBackupDialogFragment. Without an intent
 * or a data URI it finishes at once.
 */
package com.sybemex.jiffy;

import app.time.Clock;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Date;

import app.ui2.BaseActivity;
import unnamed.RestoreBackupDialogFragment;
import unnamed.StringUtils;
import unnamed.Strings;

public final class RestoreFromFileActivity extends BaseActivity {
    public String fileName = "";
    public String fileDate = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // For content URIs the name comes from the provider's _display_name column. When
                // that yields nothing, the text after the last slash of the URI path is used.
                boolean isContent = StringUtils.areEqual(data.getScheme(), "content", false);
                String name = null;
                if (isContent) {
                    Cursor cursor = getContentResolver().query(data, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                name = cursor.getString(cursor.getColumnIndex("_display_name"));
                            }
                        } catch (Throwable e) {
                            // The cursor is closed on both the failing path and the normal path.
                            cursor.close();
                            throw e;
                        }
                        cursor.close();
                    }
                }
                int prefixLength = 6;
                if (name == null) {
                    name = data.getPath();
                    int slash = Strings.lastIndexOf(name, '/', 0, 6);
                    if (slash != -1) {
                        slash++;
                        name = name.substring(slash);
                    }
                }
                Clock.newCalendar().getTime();
                long seconds = -1L;
                try {
                    // The time is the number between the last '-' before the last '.' and that
                    // '.'; for jiffy-work-12345.json that is 12345. Any parse failure leaves -1.
                    int lastIndexOf = name.lastIndexOf(46);
                    seconds = Long.valueOf(name.substring(name.lastIndexOf(45, lastIndexOf) + 1, lastIndexOf));
                } catch (Exception e) {}
                // Values this large are milliseconds
                if (seconds > 99999999999L) {
                    // Example: 12345678901234 has 14 digits, which is above the 11-digit limit, so
                    // it becomes 12345678901 seconds.
                    seconds /= 1000L;
                }
                String title;
                try {
                    // The title runs from after the prefix up to that last '-'. Six characters are
                    // skipped for jiffy- or jiffy_ in any letter case, and 5 otherwise, so
                    // jiffy-work-12345.json gives work. If the indexes are out of range, for
                    // example when there is no '-', the whole name becomes the title.
                    int lastIndexOf = name.lastIndexOf(45, name.lastIndexOf(46));
                    title = name.substring(!name.toLowerCase().startsWith("jiffy-") && !name.toLowerCase().startsWith("jiffy_") ? 5
                            : prefixLength, lastIndexOf);
                } catch (StringIndexOutOfBoundsException e) {
                    title = name;
                }
                Date date = new Date(seconds * 1000L);
                name.toLowerCase().endsWith(".json");
                fileName = title;
                // Formatted with the date format of the user's locale settings.
                String formatted = DateFormat.getDateFormat(getApplicationContext()).format(date);
                fileDate = formatted;
                new RestoreBackupDialogFragment().show(getSupportFragmentManager(), "ask");
                return;
            }
        }
        finish();
    }
}
