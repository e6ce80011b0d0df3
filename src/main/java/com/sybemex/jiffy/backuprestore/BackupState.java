/*
 * An enum with two constants, Canceled and Restored, in that ordinal order.
 */
package com.sybemex.jiffy.backuprestore;

public enum BackupState {
    Canceled,
    Restored
}
