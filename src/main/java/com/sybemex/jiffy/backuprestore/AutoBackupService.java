/*
 * Runs one automatic backup as a chain of provider callbacks. onHandleIntent picks the provider
 * stored under choosenProvider, checks connectivity when that provider needs a network, and calls
 * connect; onRequestReady then lists the remote files, and onFileListReady compares the newest
 * backup of the current account with the local data's last-modified time, uploading only when they
 * differ. onOldBackupsChecked queues surplus backups in pendingFiles and onOldBackupDeleted
 * deletes them one at a time. Error paths and the end of the chain call finishAndReschedule, which
 * completes the wakeful intent kept in the intent field.
 */
package com.sybemex.jiffy.backuprestore;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sybemex.jiffy.AppPreferences;
import com.sybemex.jiffy.BackupFiles;
import com.sybemex.jiffy.DashboardActivity;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.api.BackupListener;
import com.sybemex.jiffy.backuprestore.api.BackupProvider;
import com.sybemex.jiffy.backuprestore.providers.DropboxBackup;
import com.sybemex.jiffy.backuprestore.providers.GoogleDriveBackup;
import com.sybemex.jiffy.backuprestore.providers.SdCardBackup;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.preferences.BackupRestorePreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Stack;

public class AutoBackupService extends IntentService implements BackupListener
{
	public static final String TAG = AutoBackupService.class.getSimpleName();

	/**
	 * Assigned in onHandleIntent when the stored name matches one of the three known providers.
	 */
	private BackupProvider backupProvider;
	/**
	 * Backups of the current account found by startBackupIfChanged; cleared and refilled on each
	 * file listing and read later by onOldBackupsChecked.
	 */
	private List<BackupEntry> backupEntries = new ArrayList<BackupEntry>();
	private List<String> backupFiles;
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Names of backups still to delete; each is popped and deleted only after the previous
	 * deletion is reported through onOldBackupDeleted.
	 */
	private Stack<String> pendingFiles = new Stack<String>();
	/**
	 * Kept so that finishAndReschedule, reached from callbacks that do not receive the intent, can
	 * complete the wakeful intent.
	 */
	private Intent intent;

	public AutoBackupService()
	{
		super(AutoBackupService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		this.intent = intent;
		SharedPreferences prefs = getSharedPreferences("BackupRestorePrefs", Context.MODE_PRIVATE);
		// Falls back to the SD card provider when no provider has been chosen.
		String provider = prefs.getString("choosenProvider", "sdcard");

		if (provider.equals("sdcard"))
		{
			backupProvider = new SdCardBackup(this);
		}
		else if (provider.equals("googledrive"))
		{
			backupProvider = new GoogleDriveBackup(this);
		}
		else if (provider.equals("dropbox"))
		{
			backupProvider = new DropboxBackup(this);
		}


		if (backupProvider != null)
		{
			// Being online is checked first, so with no network at all the no-internet message is
			// shown rather than the Wi-Fi-only one.
			if (backupProvider.requiresNetwork())
			{
				if (!isOnline())
				{
					showBackupError(getString(R.string.backup_notification_info_no_internet));
					finishAndReschedule();
					return;
				}

				if (AppPreferences.isWifiOnlyBackup() && !isWifiConnected())
				{
					showBackupError(getString(R.string.backup_notification_info_no_wifi));
					finishAndReschedule();
					return;
				}
			}

			Log.d(TAG, "Backup started");
			// Nothing more happens in this method; the backup continues in the listener callbacks
			// below.
			backupProvider.connect();
		}
		else
		{
			showBackupError("Selected backup destination not available");
			finishAndReschedule();
		}
	}

	private String getAccountName()
	{
		return AppPreferences.getAccountName();
	}

	private void startBackupIfChanged()
	{
		// Stays -1 when no backup of the current account exists, so any last-modified time other
		// than -1 then triggers an upload.
		long latestBackupTimestamp = -1;
		long newBackupTimestamp = -1;

		backupEntries.clear();

		if (backupFiles != null)
		{
			for (String fileName : backupFiles)
			{
				newBackupTimestamp = backupProvider.getTimestamp(fileName);

				String user = backupProvider.getUser(fileName);
				Date backupDate = backupProvider.getDate(fileName);

				// Only backups of the current account count toward the newest timestamp and toward
				// the later pruning.
				if (user.equals(getAccountName()))
				{
					backupEntries.add(new BackupEntry(fileName, backupDate));

					if (newBackupTimestamp > latestBackupTimestamp)
					{
						latestBackupTimestamp = newBackupTimestamp;
					}
				}
			}
		}

		// Example: account backups stamped 100 and 250 with local data last modified at 250 mean
		// nothing to do; a local time of 300 uploads a new backup stamped 300.
		if (TimeDataStore.getLastModified() != latestBackupTimestamp)
		{
			latestBackupTimestamp = TimeDataStore.getLastModified();
			// Databases are closed before the backup file is uploaded; finishAndReschedule reopens
			// them through initDatabase when the application reports it is not initialized.
			JiffyApplication.instance.closeDatabases();

			File file = BackupFiles.getBackupFile();
			backupProvider.upload(file, getAccountName(), latestBackupTimestamp);
		}
		else
		{
			Log.d(TAG, "Nothing to do");
			finishAndReschedule();
		}

	}

	@Override
	public void onRequestReady()
	{
		backupProvider.listFiles();
	}

	@Override
	public void onBackupFailed()
	{
		showBackupError(getString(R.string.backup_notification_info_unknown_error));
		finishAndReschedule();
	}

	@Override
	public void onFileListReady(List<String> files)
	{
		backupFiles = files;

		startBackupIfChanged();
	}

	@Override
	public void onFileReceived(File file)
	{

	}

	@Override
	public void onOldBackupsChecked(boolean filesRemaining)
	{
		// Keeps the first two entries in sorted order and queues the rest. Example: five entries
		// push indices 4, 3 and 2, so index 2 is popped and deleted first.
		if (backupEntries.size() > 2)
		{
			Collections.sort(backupEntries);

			for (int i = backupEntries.size()-1; i > (2-1); --i)
			{
				pendingFiles.add(backupEntries.get(i).fileName);
			}

			if (!pendingFiles.empty())
			{
				backupProvider.delete(pendingFiles.pop());
			}
			else
			{
				finishAndReschedule();
			}
		}
		else
		{
			finishAndReschedule();
		}
	}

	@Override
	public void onOldBackupDeleted()
	{
		// Continues the one-at-a-time deletion chain until the stack is empty, then finishes.
		if (!pendingFiles.empty())
		{
			backupProvider.delete(pendingFiles.pop());
		}
		else
		{
			finishAndReschedule();
		}
	}

	@Override
	public void onBackupException(Throwable e)
	{
		Log.d(TAG, "General exception " + e.getMessage());
		showBackupError("Error " + e.getMessage());
		finishAndReschedule();
	}

	/**
	 * Completing the wakeful intent releases the wake lock taken by AutoBackupReceiver; the
	 * database is reopened first if it was closed for the upload.
	 */
	private void finishAndReschedule()
	{
		if (!JiffyApplication.instance.isInitialized())
		{
			JiffyApplication.instance.initDatabase();
		}

		AutoBackupReceiver.completeWakefulIntent(intent);
	}

	public boolean isWifiConnected()
	{
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// Looks only at the Wi-Fi network, whether or not it is the active one.
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return (ni != null && ni.isConnected());

	}

	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected())
		{
			return true;
		}
		return false;
	}

	private void showBackupError(String reason)
	{
		// The fixed id 101 means each new error replaces the previous error notification instead
		// of adding another.
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder notBuilder = new Notification.Builder(this);

		notBuilder.setContentTitle(getString(R.string.backup_notification_title_error));
		notBuilder.setContentText(reason);
		notBuilder.setSmallIcon(R.drawable.ic_stat_jiffy_warning);
		// Tapping opens BackupRestorePreference with DashboardActivity beneath it in the back
		// stack.
		notBuilder.setContentIntent(PendingIntent.getActivities(this, 0, new Intent[] {
				new Intent(this, DashboardActivity.class), new Intent(this, BackupRestorePreference.class)}, 0 ));

		notification = notBuilder.getNotification();

		notificationManager.notify(101, notification);
	}
}
