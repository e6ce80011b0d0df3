/*
 * Wraps one backup file together with the date formats used to show it, giving a display title and
 * an ordering by date.
 */
package com.sybemex.jiffy.backuprestore;

import java.text.DateFormat;
import java.util.Date;

import app.backup.BackupFile;
import app.compat.EnumNames;

public final class BackupItem implements Comparable {
    public final DateFormat longDateFormat;
    public final BackupFile backupInfo;
    public final DateFormat timeFormat;


    public BackupItem(BackupFile backupInfo, DateFormat longDateFormat, DateFormat timeFormat) {
        this.backupInfo = backupInfo;
        this.longDateFormat = longDateFormat;
        this.timeFormat = timeFormat;
    }

    /**
     * Joins the long date and the time with a comma and a space, e.g. a long date and 14:05 give
     * "<date>, 14:05"; a backup with no date has a null title.
     */
    public final String formatDateTime() {
        Date date = this.backupInfo.date;
        return date != null ? EnumNames.concat3(longDateFormat.format(date), ", ", timeFormat.format(date)) : null;
    }

    /** The title a backup is shown under: its date and time. */
    public final String getTitle() {
        return formatDateTime();
    }

    // Newest backups sort first.
    @Override
    public final int compareTo(Object other) {
        BackupItem otherItem = (BackupItem) other;
        // When either date is missing the two items count as equal, so undated backups get no
        // fixed place in the order.
        if (backupInfo.date != null && otherItem.backupInfo.date != null) {
            return -backupInfo.date.compareTo(otherItem.backupInfo.date);
        } else {
            return 0;
        }
    }

    @Override
    public final int hashCode() {
        String fileName = backupInfo.fileName;
        int hash;
        if (fileName == null) {
            hash = 0;
        } else {
            hash = fileName.hashCode();
        }
        // Built only from the file name: a null name gives 31, otherwise 31 plus the name's hash,
        // so items for the same file name hash alike.
        return 31 + hash;
    }
}
