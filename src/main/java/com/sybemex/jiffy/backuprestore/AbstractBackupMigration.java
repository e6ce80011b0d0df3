/*
 * An abstract NavigationTarget whose subclasses always pass null and 0 to the superclass.
 */
package com.sybemex.jiffy.backuprestore;

import app.ui2.NavigationTarget;

public abstract class AbstractBackupMigration extends NavigationTarget {
    protected AbstractBackupMigration() {
        super(null, 0);
    }
}
