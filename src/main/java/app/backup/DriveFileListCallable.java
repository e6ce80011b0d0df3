/*
 * Runs one Google Drive file listing as a Callable and returns the raw FileList. Both modes
 * request up to 200 entries from the drive and appDataFolder spaces, with id, name, kind, creation
 * time and the next page token. Mode 0 lists everything, and any other mode keeps only files named
 * exactly JiffyBackup.
 */
package app.backup;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DriveFileListCallable implements Callable
{
	public final int mode;
	public final Drive $drive;

	public DriveFileListCallable(Drive drive, int type)
	{
		mode = type;
		$drive = drive;
	}

	@Override
	public Object call() throws IOException
	{
		switch (mode)
		{
			case 0:
                return $drive.files().list().setPageSize(Integer.valueOf(200)).setSpaces("drive,appDataFolder").setFields("nextPageToken, files(createdTime,kind, id,name)").execute();
			default:
                Drive drive = $drive;
				Drive.Files.List list = drive.files().list();
				Drive.Files.List pageSize = list.setPageSize(Integer.valueOf(200));
				Drive.Files.List spaces = pageSize.setSpaces("drive,appDataFolder");
				Drive.Files.List fields = spaces.setFields("nextPageToken, files(createdTime,kind, id,name)");
				// The query matches the name exactly, so differently named or suffixed files are
				// not returned.
				Drive.Files.List queries = fields.setQ("name='JiffyBackup'");
				FileList result = queries.execute();

				return result;
		}
	}
}
