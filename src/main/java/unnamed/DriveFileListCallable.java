/*
 * Lists files in the drive and appDataFolder spaces on Drive, up to 200 per page, asking for the
 * next-page token and each file's created time, kind, id and name. Type 0 lists all files; any
 * other type adds a query that matches one fixed file name.
 */
package unnamed;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DriveFileListCallable implements Callable {
    public final byte type;
    public final Drive drive;

    public DriveFileListCallable(Drive drive, byte b) {
        this.type = b;
        this.drive = drive;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.type) {
            case 0:
                // Makes a single execute call, so only the first page comes back. The
                // nextPageToken in the result is left for the caller.
                return (FileList) this.drive.files().list().setPageSize(200).setSpaces("drive,appDataFolder").setFields("nextPageToken, files(createdTime,kind, id,name)").execute();
            default:
                return (FileList) this.drive.files().list().setPageSize(200).setSpaces("drive,appDataFolder").setFields("nextPageToken, files(createdTime,kind, id,name)").setQ("name='JiffyBackup'").execute();
        }
    }
}
