/*
 * Subtype of the backup exception, created either with no cause or wrapping a throwable that the
 * base passes to Exception as its cause.
 */
package com.sybemex.jiffy.backuprestore.exceptions;

public class BackupNotAuthenticatedException extends BackupException {

    public BackupNotAuthenticatedException() {
    }

    public BackupNotAuthenticatedException(Throwable e) {
        super(e);
    }
}
