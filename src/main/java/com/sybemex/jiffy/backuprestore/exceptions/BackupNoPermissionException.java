/*
 * Subtype of the backup exception with only the implicit no-argument constructor, so it never
 * carries a cause.
 */
package com.sybemex.jiffy.backuprestore.exceptions;

public class BackupNoPermissionException extends BackupException {
}
