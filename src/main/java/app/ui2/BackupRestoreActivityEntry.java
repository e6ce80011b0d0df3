/*
 * Navigation entry that opens BestBackupRestoreActivity, passing kind 2 and flags 0 to
 * NavigationTarget.
 */
package app.ui2;

import com.sybemex.jiffy.backuprestore.BestBackupRestoreActivity;

public final class BackupRestoreActivityEntry extends NavigationTarget {
    public BackupRestoreActivityEntry() {
        super(BestBackupRestoreActivity.class, 2, 0);
    }
}
