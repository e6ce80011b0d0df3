/*
 * A list item for one backup file that holds the backup entry and the FileInfoItem to dispatch as
 * its action, and hasName is always false. Its stable id comes from the backup's file name.
 */
package app.model;

import app.event.Action;
import com.sybemex.jiffy.backuprestore.BackupItem;
import ui.item.BaseItem;

public final class BackupFileItem extends BaseItem {
    public final BackupItem fileInfo;
    public final boolean hasName;
    public final Action action;

    public BackupFileItem(BackupItem backupItem, FileInfoItem file) {
        this.fileInfo = backupItem;
        this.hasName = false;
        this.action = file;
    }

    @Override
    public final long getStableId() {
        final String name = this.fileInfo.backupInfo.fileName;
        // Every item whose backup has no file name shares the id -1.
        return (name != null) ? name.hashCode() : -1L;
    }
}
