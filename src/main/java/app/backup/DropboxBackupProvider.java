/*
 * Keeps backups in Dropbox through DropboxClient, using a token stored under "oauth2token" in the
 * "DropBoxProviderPrefs" preferences. beginAuthorization clears that token, checks that the auth
 * URI scheme resolves to this package alone, and launches AuthActivity. completeAuthorization
 * later reads the result and stores the new token. Each file operation first calls ensureClient,
 * which builds the client lazily from the stored token or throws BackupNotAuthenticatedException.
 * Remote paths are "/" followed by the backup's file name.
 */
package app.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.x;

import com.dropbox.core.DbxException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupUnknownException;

import dbxfiles.FileMetadata;
import dbxfiles.ListFolderResult;
import dbxfiles.Metadata;
import dbxfiles.UploadBuilder;
import dbxfiles.WriteMode;

import dropbox.DropboxClient;
import app.client.ClientConfig;
import sdk.DownloadResult;
import app.work2.TaskWrapper;
import requests.FilesClient;
import tasks.DownloadBuilder;
import dialogs.OkListener;
import http.HttpRequestor;
import auth.OAuthCredential;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class DropboxBackupProvider extends BackupProvider
{
	/**
	 * Holds the token: ensureClient reads it, completeAuthorization writes it and
	 * beginAuthorization removes it.
	 */
	public final SharedPreferences prefs;

	/**
	 * Built by ensureClient and dropped when completeAuthorization stores a new token.
	 */
	public DropboxClient client;
	/**
	 * Refilled from scratch on every listBackups call with the metadata of each accepted entry,
	 * keyed by entry name.
	 */
	public HashMap<String, FileMetadata> entriesByName;

	public DropboxBackupProvider(Context context){
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = context.getApplicationContext().getSharedPreferences("DropBoxProviderPrefs", 0);
	}
	@Override
	public void deleteBackup(BackupFile backup) throws BackupException {
        Objects.toString(backup);
        // A missing token throws here, but a DbxException from the delete itself is only printed,
        // so the caller sees success.
        ensureClient();
		try
		{
			client.files.delete("/" + backup.fileName);
		}
		catch (DbxException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public InputStream openBackup(BackupFile backup) throws BackupException {
		try
		{
			ensureClient();
			FilesClient filesClient = client.files;
			String path = "/" + backup.fileName;
			DownloadBuilder downloadBuilder = new DownloadBuilder();
			downloadBuilder.revision = null;
			downloadBuilder.range = null;
			downloadBuilder.filesClient = filesClient;
			downloadBuilder.path = path;
			downloadBuilder.extraHeaders = null;
			// The download is read fully into memory by bufferStream before returning, so the
			// caller gets a ByteArrayInputStream.
			DownloadResult download = downloadBuilder.start();
			if (download.closed) {
				throw new IllegalStateException("This downloader is already closed.");
			}
			InputStream in = download.inputStream;
			return bufferStream(in);
		}
		catch (DbxException e)
		{
			e.printStackTrace();
		}
		// Reached only after a DbxException, which is printed and replaced by an exception without
		// its cause.
		throw new BackupUnknownException();
	}

	@Override
	public ArrayList<BackupFile> listBackups() throws BackupException {
        // This call is outside the try, so a missing token reaches the caller directly as
        // BackupNotAuthenticatedException.
        ensureClient();
        ArrayList<BackupFile> backupFiles = new ArrayList<>();

        try
		{

			entriesByName = new HashMap<String, FileMetadata>();
			ListFolderResult result = null;
			result = client.files.listFolder();
			ArrayList<String> backupFileNames = new ArrayList<String>();
			if(result != null) {
				for (Metadata metadata : (List<Metadata>) result.entries) {
					if (metadata instanceof FileMetadata) {
						final String fileName = metadata.getPath();
						// Accepted entries start with "jiffy" in any case, end in ".db" or
						// ".json", and have a '-' after the first character. The test uses
						// getPath, but the map and BackupFile use the entry's name.
						if (fileName.toLowerCase().startsWith("jiffy")
								&& (fileName.endsWith(".db") || fileName.endsWith(".json"))
								&& fileName.indexOf('-') > 0) {
							FileMetadata entry = (FileMetadata) metadata;
							String name = entry.name;
							entriesByName.put(name, entry);
							backupFileNames.add(name);
							// The server modification time is passed in, but BackupFile replaces
							// it with the time parsed from the name.
							backupFiles.add(new BackupFile(entry.serverModified, name));
						}
					}
				}
			}
		}catch (InvalidAccessTokenException e){
            // An invalid access token is reported as not authenticated. Folder and network errors,
            // and any other Dropbox error, become BackupUnknownException with the cause attached.
            throw new BackupNotAuthenticatedException(e);
		}catch (ListFolderErrorException e){
            throw new BackupUnknownException(e);
		}catch(NetworkIOException e){
            throw new BackupUnknownException(e);
        }catch (DbxException e) {
			e.printStackTrace();
			throw new BackupUnknownException(e);
		}
		return backupFiles;
	}

	@Override
	public void completeAuthorization() {
		super.completeAuthorization();
		// Acts only while no token is stored, which beginAuthorization ensures by removing it
		// first.
		if (!prefs.contains("oauth2token"))
		{
			Intent authResult = AuthActivity.D;
			OAuthCredential credentials;
			if (authResult != null) {
				String accessToken = authResult.getStringExtra("ACCESS_TOKEN");
				String accessSecret = authResult.getStringExtra("ACCESS_SECRET");
				String uid = authResult.getStringExtra("UID");
				// All three extras must be non-null and non-empty; otherwise credentials stay null
				// and nothing is stored.
				if (accessToken != null && !"".equals(accessToken) && accessSecret != null && !"".equals(accessSecret)
						&& uid != null && !"".equals(uid)) {
					String consumerKey = authResult.getStringExtra("CONSUMER_KEY");
					String refreshToken = authResult.getStringExtra("REFRESH_TOKEN");
					long expiresAt = authResult.getLongExtra("EXPIRES_AT", -1L);
					// A negative EXPIRES_AT, including the -1 default when the extra is missing,
					// is passed as a null expiry.
					Long expiresAtOrNull = expiresAt >= 0L ? Long.valueOf(expiresAt) : null;
					credentials = new OAuthCredential(accessSecret, refreshToken, consumerKey, expiresAtOrNull, null);
				} else {
					credentials = null;
				}
			} else {
				credentials = null;
			}
            final String token = credentials != null ? credentials.accessToken : null;
            if (!TextUtils.isEmpty(token))
			{
				// Nulling client makes the next ensureClient build a fresh client with the new
				// token.
				prefs.edit().putString("oauth2token", token).apply();
				client = null;
			}
		}
	}

	@Override
	public void beginAuthorization(x fragment) {
		// Removing the token first lets completeAuthorization accept the next sign-in result.
		prefs.edit().remove("oauth2token").apply();
		Context context = fragment.p0();

		// Check AndroidManifest.xml to ensure it has correct URI scheme
		Object authState = AuthActivity.C;
		String scheme = "db-DROPBOX_APP_KEY";
		String uri = scheme + "://" + 1 + "/connect";
		Intent testIntent = new Intent("android.intent.action.VIEW");
		testIntent.setData(Uri.parse(uri));
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(testIntent, 0);
		// With no handler, the manifest lacks the scheme, so this throws instead of starting
		// sign-in.
		if (activities == null || activities.size() == 0) {
			throw new IllegalStateException("URI scheme in your app's " +
					"manifest is not set up correctly. You should have a " +
					AuthActivity.class.getName() + " " +
					"with the scheme: " + scheme);
		}
		// More than one handler shows a warning dialog and does not start sign-in at all.
		if (activities.size() > 1) {
			// If multiple applications IDs are available, it means there is another app
			// also available with the same scheme. Fail.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Security alert");
			builder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.");
			builder.setPositiveButton("OK", new OkListener());
			builder.show();

		} else {
			ResolveInfo resolveInfo = activities.get(0);
			if (resolveInfo == null
					|| resolveInfo.activityInfo == null
					|| !context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
				throw new IllegalStateException("There must be a " +
						AuthActivity.class.getName() + " within your app's package registered " +
						"for your URI scheme (" + scheme + "). However, it appears that an " +
						"activity in a different package is registered for that scheme instead. " +
						"If you have multiple apps that all want to use the same accesstoken " +
						"pair, designate one of them to do authentication and have the other " +
						"apps launch it and then retrieve the token pair from it.");
			}

			// Start AuthActivity
			AuthActivity.c("DROPBOX_APP_KEY", "www.dropbox.com", "1");
			Intent intent = new Intent(context, AuthActivity.class);
			// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}

	@Override
	public void saveBackup(ByteArrayInputStream inputStream, String filename) throws BackupException {
        // Uploads to "/" plus filename with WriteMode.PREFERRED. IO and Dropbox failures are
        // printed and become BackupUnknownException without the cause.
        ensureClient();
        try
		{
			FilesClient filesClient = client.files;
			UploadBuilder uploadBuilder = new UploadBuilder("/" + filename);
			// TaskWrapper receives the files client and the upload builder, and performs the
			// stream upload.
			TaskWrapper task = new TaskWrapper();
			task.storage = filesClient;
			task.owner = uploadBuilder;
			WriteMode preferredMode = WriteMode.PREFERRED;
			if (preferredMode != null) {
				uploadBuilder.mode = preferredMode;
			} else {
				uploadBuilder.mode = WriteMode.DEFAULT;
			}
			task.uploadStream(inputStream);
		}
		catch (IOException | DbxException e)
		{
			e.printStackTrace();
			throw new BackupUnknownException();
		}
	}


	/**
	 * Builds the client once and reuses it until completeAuthorization clears it. With no stored
	 * token it throws and leaves client null.
	 */
	public final void ensureClient() throws BackupNotAuthenticatedException
	{
		if (client == null)
		{


			HttpRequestor config = HttpRequestor.DEFAULT;

			ClientConfig clientConfig = new ClientConfig("JiffyBackup", null, config, 0);
			String token = prefs.getString("oauth2token", null);


			if (token == null)
				throw new BackupNotAuthenticatedException();


			client = new DropboxClient(clientConfig, token);
		}
	}
}
