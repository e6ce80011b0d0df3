/*
 * Runs one of three jobs chosen by mode and returns failure. Mode 0 deletes a backup through the
 * fragment's provider and ignores authentication errors. Mode 1 restores a backup, either by
 * reading and restoring a JSON document or by replacing the SQLite database file with a copied
 * backup, then reloads the repository. Any other mode reloads a project by id and stores it,
 * wrapped, in a slot.
 */
package unnamed;

import app.ui2.TimeReportOpenHelper;

import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;
import com.sybemex.jiffy.backuprestore.JsonBackup$BackupJson;
import com.sybemex.jiffy.backuprestore.JsonBackupRestoreTask;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public final class RestoreTask extends TextFormat {

	public final byte mode;
	public final Object source;
	public final Object argument;
	/** The error a restore (mode 1) ended with, which run returns; null when it went through. */
	public Throwable failure;

	public RestoreTask(BackupRestoreFragment outer, BackupEntry2 x) {
		this.mode = 0;
		this.source = outer;
		this.argument = x;
	}

	public RestoreTask(Object argument, Object source, byte mode) {
		this.mode = mode;
		this.argument = argument;
		this.source = source;
	}

	@Override
	public final Object run() {

		switch (this.mode) {
		case 0:
			final BackupEntry2 x = (BackupEntry2) this.argument;
			final BackupRestoreFragment outer = (BackupRestoreFragment) this.source;
			try {
				final BackupManagerBase manager = outer.getViewModel().getProvider();
				// Without a provider, the delete is skipped without any report.
				if (manager != null) {
					manager.deleteBackup(x);
				}
			} catch (BackupNotAuthenticatedException e) {

			}
			break;
		case 1:
			final BackupEntry2 entry = (BackupEntry2) this.argument;
			try {
				if (entry.isJson) {

					// The backup is in JSON format
					final InputStream is;
					final BackupRestoreFragment outer2 = (BackupRestoreFragment) this.source;
					final BackupManagerBase manager = outer2.getViewModel().getProvider();
					is = (manager != null) ? manager.openBackupStream(entry) : null;

					// The stream is closed once reading the JSON document from it has ended,
					// whether or not the read succeeded.
					final JsonBackup$BackupJson data;
					try {
						// With no provider the stream is null, so the InputStreamReader
						// constructor throws NullPointerException, which the outer catch records
						// as failure.
						data = (JsonBackup$BackupJson) JsonHolder.adapter.read(new InputStreamReader(is));
					} finally {
						if (is != null) {
							is.close();
						}
					}

					// requireNonNull turns a null parsed document into a NullPointerException,
					// which is recorded as failure.
					new JsonBackupRestoreTask(Objects.requireNonNull(data)).restore();

				} else {

					// The backup is in SQLite format

					// Close resources holding on to the database
					final SQLiteClosable db = DatabaseHolder.writableDatabase;
					// Both database handles are closed before the file under them is replaced.
					db.close();
					final DatabaseConnection db2 = DatabaseHolder.conn;
					((SQLiteDatabase) db2.database).close();

					final File currentDbFile = TimeReportOpenHelper.databasePath;

					final String fullPath = currentDbFile.getAbsolutePath();
					final String s = File.separator;
					s.getClass();
					// The part of the path before the returned index is the directory where
					// undo.db is placed.
					final int separatorIndex = Strings.lastIndexOf(fullPath, s, 6);
					String substring = fullPath.substring(0, separatorIndex);

					final File undoDbFile = new File(substring, "undo.db");
					try {
						// The current file is moved aside as undo.db first, so it can be put back
						// if the copy fails.
						currentDbFile.renameTo(undoDbFile);

						final FileOutputStream fos = new FileOutputStream(currentDbFile);
						try {
							final File copyFrom = new File(new File(Environment.getExternalStorageDirectory(),
									"backup/" + "jiffy"), entry.fileName);

							BaseTimeTreeView.copyStream(new FileInputStream(copyFrom), fos);

							fos.flush();
						} finally {
							fos.close();
						}

						// This line runs only after a successful copy, when the saved old file is
						// no longer needed.
						undoDbFile.delete();
					} catch (IOException e) {
						// On an I/O error the old file is renamed back to the database path and
						// the error is kept as failure. The finally block reopens the database in
						// either case.
						undoDbFile.renameTo(currentDbFile);
						e.printStackTrace();
						this.failure = e;
					} finally {
						DatabaseHolder.initDatabase();
					}
				}

				// The reload also runs after a recorded copy error, since that catch does not
				// rethrow.
				final ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
				serviceLocator.repository().reload();

			} catch (Throwable e) {
				// Any other error, such as one from JSON parsing or closing, sets failure and
				// skips the reload.
				this.failure = e;
			}
			break;
		default:
			final Project project = (Project) this.source;
			final ProjectSlot slot = (ProjectSlot) this.argument;
			final ServiceLocator serviceLocator2 = ServiceLocator.INSTANCE;
			// The project is fetched again by id, so the slot gets the repository's current copy.
			final Project project2 = serviceLocator2.repository().getProject(project.getId());
			slot.value = new ProjectWrapper(project2);
		}
		return this.failure;
	}
}
