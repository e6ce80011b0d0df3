/*
 * A BackupFile that also carries a kind string given at construction.
 */
package app.backup;

import java.util.Date;

public final class TaggedBackupFile extends BackupFile
{
	public final String kind;

	public TaggedBackupFile(Date date, String fileName, String kind)
	{
		super(date, fileName);

		this.kind = kind;
	}
}
