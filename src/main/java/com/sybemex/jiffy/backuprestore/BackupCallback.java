/*
 * An empty interface that declares no methods and is usable only as a type.
 */
package com.sybemex.jiffy.backuprestore;

public interface BackupCallback {
}
