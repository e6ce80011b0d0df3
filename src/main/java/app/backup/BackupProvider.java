/*
 * Base for backup storage back ends: subclasses list, open, save and delete backups, and the
 * shared code prunes old ones and buffers streams. cleanOldBackups lists the backups, sorts them
 * and deletes from the front of the list until ten remain. Each failed delete is logged and sent
 * as an analytics event. The authorization, permission and activity-result hooks do nothing here,
 * so providers override only the ones they need.
 */
package app.backup;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.backuprestore.exceptions.BackupException;

import app.receiver.TaskRunnable;
import app.sort.FieldComparator;
import app.util.Log2;
import unnamed.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BackupProvider
{
	public final void cleanOldBackups()
	{
		// Only a failure of listBackups reaches the outer catch; failures for single files are
		// handled inside the loop.
		try{
			List<BackupFile> backups = listBackups();
			// Which backups count as oldest, and so get deleted, depends entirely on the order
			// FieldComparator(6) gives.
			Collections.sort(backups, new FieldComparator(6));
			// Each pass removes index 0, so the loop stops with exactly ten entries. A failed
			// delete still leaves the list, so it is not retried in this run.
			while (backups.size() > 10)
			{
				BackupFile oldest = backups.remove(0);
				try
				{
					deleteBackup(oldest);
				}
				catch (Throwable e)
				{
					Bundle backup_delete_bundle = new Bundle();
                    backup_delete_bundle.putString("filename", oldest.fileName);
					ServiceLocator.analytics().logEvent(backup_delete_bundle, "backup_provider_delete");
					Log2.errorWithThrowable("BackupProvider", "Could not delete backup", e);
				}
			}
		}catch (BackupException e) {
			Log2.errorWithThrowable("BackupProvider", "Could not clean",e);
		}
	}
	/**
	 * Every storage operation reports failure through BackupException, which cleanOldBackups and
	 * callers catch.
	 */
	abstract public ArrayList<BackupFile> listBackups() throws BackupException;
	abstract public InputStream openBackup(BackupFile backup) throws BackupException;
	abstract public void saveBackup(ByteArrayInputStream inputStream, String filename) throws BackupException;
	abstract public void deleteBackup(BackupFile backup) throws BackupException;
	public void beginAuthorization(Fragment fragment){

	}
	public void completeAuthorization(){
        Log2.info("Auth","authentication");
	}


	public void onPermissionResult(int[] grantResult){
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data, TaskRunnable callback){
	}

	/**
	 * Reads the whole stream into memory in 4096-byte chunks, so the caller no longer depends on
	 * the source stream. The source is not closed here. An IOException is thrown on,
	 * unchecked: it never yields an empty stream
	 * instead of an error.
	 */
	public static ByteArrayInputStream bufferStream(InputStream inputStream){
		try
		{
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();

			// A null stream fails here with NullPointerException, which the IOException handler
			// below does not catch.
			java.util.Objects.requireNonNull(inputStream);

			int nRead;
			byte[] data = new byte[4096];

			while ((nRead = inputStream.read(data)) != -1) {
				buffer.write(data, 0, nRead);
			}
			byte[] buffByte = buffer.toByteArray();
			return new ByteArrayInputStream(buffByte);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new UncheckedIOException(e);
		}
	}
}
