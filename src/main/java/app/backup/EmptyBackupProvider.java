/*
 * No-op provider: it lists no backups, returns null when asked to open one, and accepts saves and
 * deletes without storing or removing anything.
 */
package app.backup;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class EmptyBackupProvider extends BackupProvider
{
	public final ArrayList listBackups() {
		return new ArrayList();
	}

	public final InputStream openBackup(BackupFile file) {
		return null;
	}

	public final void saveBackup(ByteArrayInputStream stream, String filename) {
	}

	public final void deleteBackup(BackupFile backupFile) {
	}
}
