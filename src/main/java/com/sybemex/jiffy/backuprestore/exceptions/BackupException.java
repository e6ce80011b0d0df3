/*
 * Checked exception at the root of the backup exception types; callers may catch it to handle
 * every subtype together.
 */
package com.sybemex.jiffy.backuprestore.exceptions;

public class BackupException extends Exception {

    public BackupException() {
    }

    public BackupException(Throwable e) {
        super(e);
    }
}
