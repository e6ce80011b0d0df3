/*
 * A NavigationTarget that is always built with the arguments null, 3 and 0.
 */
package com.sybemex.jiffy.backuprestore;

import app.ui2.NavigationTarget;

public final class BackupMigrationFromVersion3 extends NavigationTarget {
    public BackupMigrationFromVersion3() {
        super(null, 3, 0);
    }
}
