/*
 * An action carrying one BackupItem, which is checked with Preconditions on construction.
 * BackupFileItem uses it as its action.
 */
package app.model;

import app.event.Action;
import com.sybemex.jiffy.backuprestore.BackupItem;
import support.Preconditions;

public final class FileInfoItem extends Action {
    public final BackupItem fileInformation;

    public FileInfoItem(BackupItem fileInformation) {
        super();
        Preconditions.checkParameter(fileInformation, "fileInformation");
        this.fileInformation = fileInformation;
    }
}
