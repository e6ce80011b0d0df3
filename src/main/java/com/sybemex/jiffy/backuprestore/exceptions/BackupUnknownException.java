/*
 * Subtype of the backup exception whose two constructors match the base: no cause, or a wrapped
 * cause.
 */
package com.sybemex.jiffy.backuprestore.exceptions;

public class BackupUnknownException extends BackupException {


    public BackupUnknownException() {
    }

    public BackupUnknownException(Throwable e) {
        super(e);
    }
}
