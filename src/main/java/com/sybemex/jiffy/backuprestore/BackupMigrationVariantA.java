/*
 * A NavigationTarget that forwards its class, code and flags arguments to the superclass
 * unchanged.
 */
package com.sybemex.jiffy.backuprestore;

import app.ui2.NavigationTarget;

public final class BackupMigrationVariantA extends NavigationTarget {
    public BackupMigrationVariantA(Class<?> migrateFrom, int code, int flags) {
        super(migrateFrom, code, flags);
    }
}
