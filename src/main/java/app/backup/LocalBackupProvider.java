/*
 * Keeps backups either in a user-picked document tree or in a jiffy/backup folder under the public
 * Downloads directory. Each call chooses from customUri, read from BackupSettings in the
 * constructor. A value starting with "content:" selects the tree through the storage access
 * framework, and anything else selects the plain file path. Tree operations first check for write
 * permission on that URI. beginAuthorization requests the runtime storage permissions when the
 * needed access is missing. Failures reach callers as BackupException subclasses.
 */
package app.backup;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.backuprestore.BackupFileFilter;
import com.sybemex.jiffy.backuprestore.exceptions.BackupException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNoPermissionException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupUnknownException;

import kotlin.io.ByteStreamsKt;
import unnamed.Analytics;
import unnamed.BackupSettings;
import checks.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class LocalBackupProvider extends BackupProvider
{
	/**
	 * Names the standard Downloads folder; every file-path branch works in its jiffy/backup
	 * subfolder.
	 */
	public final String downloadDirectory = Environment.DIRECTORY_DOWNLOADS;
	public final Context context;
	/**
	 * Only a value with the "content:" prefix switches the provider to document-tree mode.
	 */
	public String customUri = null;

	public final BackupSettings storageAccess;
	public LocalBackupProvider(Context context){
		new ArrayList<>();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
		}
		this.context = context;
		storageAccess = new BackupSettings(context);
		customUri = storageAccess.getPath();
	}
	@Override
	public ArrayList<BackupFile> listBackups() throws BackupException
	{

		final Context ctx = this.context;
		try {
			ArrayList<BackupFile> backupFileList = new ArrayList();
			if(customUri != null && customUri.startsWith("content:")){
				if(!Analytics.hasWritePermission(ctx, Uri.parse(customUri))){
					// The catch below takes every Exception, so this reaches the caller wrapped in
					// BackupNotAuthenticatedException.
					throw new BackupNoPermissionException();
				}
				backupFileList.addAll(Analytics.listJiffyBackups(ctx, Uri.parse(customUri)));
			}else {
				final File targetDirectory = Environment.getExternalStoragePublicDirectory(downloadDirectory);
				final File directory = new File(targetDirectory, "jiffy/backup");
				// A missing backup folder yields an empty list rather than an error.
				if (!directory.exists()) {
					new File(targetDirectory, "tmp").canWrite();
					return backupFileList;
				}
				File[] backupFiles = directory.listFiles(new BackupFileFilter());
				// listFiles returns null on an I/O error or when the path is not a directory, and
				// that is treated as no backups.
				if (backupFiles == null) {
					backupFiles = new File[0];
				}
				for (File file : backupFiles) {
					backupFileList.add(new BackupFile(new Date(file.lastModified()), file.getName()));
				}
			}
			return backupFileList;
		} catch (Exception e) {
			// Any failure, whether from permissions or storage, is reported as not authenticated,
			// with the cause attached.
			throw new BackupNotAuthenticatedException(e);
		}

    }
	@Override
	public void onPermissionResult(int[] grantResults)
	{
		// A null or empty result array is ignored.
		if (grantResults == null || grantResults.length <= 0)
			return;
		int grantResult = grantResults[0];
	}
	@Override
	public void deleteBackup(BackupFile backup) throws BackupException {
		if(customUri != null && customUri.startsWith("content:")){
			final Context ctx = this.context;
			Uri uri = Uri.parse(customUri);
			boolean hasWritePermission = false;
			// A write grant must have been persisted for exactly this URI; grants on other URIs do
			// not count.
			for (UriPermission permission : ctx.getContentResolver().getPersistedUriPermissions()) {
				if (Objects.equals(permission.getUri(), uri) && permission.isWritePermission()) {
					hasWritePermission = true;
					break;
				}
			}
			if(!hasWritePermission){
				throw new BackupNotAuthenticatedException();
			}
			String fileName = backup.fileName;
			DocumentFile document = null;
			// Matching is by exact display name among the tree's top-level files, and the first
			// match wins.
			DocumentFile[] existingFiles = DocumentFile.fromTreeUri(ctx, Uri.parse(customUri)).listFiles();
			for (int i = 0, listFilesLength = existingFiles.length; i < listFilesLength; i++) {
				DocumentFile file = existingFiles[i];
				if (fileName.equals(file.getName())) {
					document = file;
					break;
				}
			}
			// If no document has that name, nothing is deleted and no error is raised.
			if (document != null) {
				try {
					// A false return becomes BackupUnknownException, and the rethrow below keeps
					// it from being wrapped again by the generic catch.
					if (!DocumentsContract.deleteDocument(ctx.getContentResolver(), document.getUri())) {
						throw new BackupUnknownException();
					}
				} catch (BackupException e) {
					throw e;
				} catch (Exception e) {
					throw new BackupUnknownException(e);
				}
			}
		}else {
			File targetDirectory = Environment.getExternalStoragePublicDirectory(downloadDirectory);
			final File directory = new File(targetDirectory, "jiffy/backup");
			// The result of delete is ignored, so a missing file or a failed delete goes
			// unreported.
			new File(directory, backup.fileName).delete();
		}
	}

	@Override
	public InputStream openBackup(BackupFile backup) throws BackupException {
		final Context ctx = this.context;
		try {
			if(customUri != null && customUri.startsWith("content:")){
				Uri uri = Uri.parse(customUri);
				boolean hasWritePermission = false;
				for (UriPermission permission : ctx.getContentResolver().getPersistedUriPermissions()) {
					if (Objects.equals(permission.getUri(), uri) && permission.isWritePermission()) {
						hasWritePermission = true;
						break;
					}
				}
				if(hasWritePermission){
	                Uri url = Uri.parse(customUri);
	                String fileName = backup.fileName;
	                DocumentFile document = null;
	                DocumentFile tree = DocumentFile.fromTreeUri(ctx, url);
	                DocumentFile[] existingFiles = tree.listFiles();
	                for (int i = 0, listFilesLength = existingFiles.length; i < listFilesLength; i++) {
	                    DocumentFile file = existingFiles[i];
	                    if (fileName.equals(file.getName())) {
	                        document = file;
	                        break;
	                    }
	                }
					ContentResolver cr = ctx.getContentResolver();
					Preconditions.checkNotNull(document);
					// The tree stream is returned as opened, not buffered like the file branch, so
					// the caller must close it.
					return cr.openInputStream(document.getUri());
				}else{
					throw new BackupNoPermissionException();
	            }
			}else{
				File targetDirectory = Environment.getExternalStoragePublicDirectory(downloadDirectory);
				final File directory = new File(targetDirectory, "jiffy/backup");
				final File f = new File(directory, backup.fileName);
				// The file is copied into memory and closed before returning, so the caller gets a
				// ByteArrayInputStream.
				FileInputStream in = new FileInputStream(f);
				try {
					return bufferStream(in);
				} finally {
					in.close();
				}
			}
		} catch (BackupException e) {
			// A BackupException passes through unchanged. Other exceptions are wrapped with their
			// cause, and anything else, such as an Error, is wrapped without one.
			throw e;
		} catch (Exception e) {
			throw new BackupUnknownException(e);
		} catch (Throwable e) {
			throw new BackupUnknownException();
		}

	}
	@Override
	public void beginAuthorization(Fragment fragment){
		if(customUri != null && customUri.startsWith("content:")){
			final Context ctx = this.context;
			Uri uri = Uri.parse(customUri);
			boolean hasWritePermission = false;
			for (UriPermission permission : ctx.getContentResolver().getPersistedUriPermissions()) {
				if (Objects.equals(permission.getUri(), uri) && permission.isWritePermission()) {
					hasWritePermission = true;
					break;
				}
			}
			if(!hasWritePermission){
				// Without the grant, the stored path is reset through setPath before storage
				// permissions are requested. This instance keeps its current customUri.
				storageAccess.setPath("");
				fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
			}
		}else{
			// File mode requests both storage permissions only when write access is not yet
			// granted. The result for request code 0 comes back to the fragment.
			if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			{
				fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
			}
		}
    }
	@Override
	public void saveBackup(ByteArrayInputStream inputStream, String filename) throws BackupException {
		final Context ctx = this.context;
		try {
			if(customUri != null && customUri.startsWith("content:")){
				Uri uri = Uri.parse(customUri);
				boolean hasWritePermission = Analytics.hasWritePermission(ctx, uri);
				if(hasWritePermission){
					// Writing into the tree, under the given file name, is handed to
					// Analytics.writeStreamToDocument.
					Analytics.writeStreamToDocument(ctx, Uri.parse(customUri), filename, inputStream);
				}else{
					throw new BackupNoPermissionException();
				}
			}else{
				File targetDirectory = Environment.getExternalStoragePublicDirectory(downloadDirectory);
				File directory = new File(targetDirectory, "jiffy/backup");
				// mkdirs creates jiffy/backup on first save. Its result is not checked, so a
				// failure shows up when FileOutputStream opens the file.
				directory.mkdirs();
				final File outFile = new File(directory, filename);
				// An existing file with the same name is truncated and overwritten.
				final FileOutputStream out = new FileOutputStream(outFile);
				try {
					// Copies in 8192-byte chunks; the finally closes the output even when the copy
					// fails.
					ByteStreamsKt.copyTo(inputStream, out, 8192);
					out.flush();
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			// Every failure here, including the missing-permission case, is reported as
			// BackupUnknownException with its cause.
			throw new BackupUnknownException(e);
		}
	}
}
