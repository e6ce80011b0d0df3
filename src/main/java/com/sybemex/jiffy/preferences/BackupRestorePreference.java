/*
 * Lets the user pick where backups go (local storage, Google Drive unless the store is the Amazon
 * Appstore, or Dropbox), lists the backups found there, and backs up, restores or deletes the app
 * database. onCreateOptionsMenu picks the saved destination through selectProvider and connects
 * it. The BackupProvider then answers through the BackupListener callbacks, such as onFilesLoaded,
 * onBackupFinished, onRestoreFileReady, onNoFiles and onError. The fields backupDestination,
 * pendingOperation, selectedFileName and progressDialog carry state between those calls. Databases
 * are closed before a backup or restore, and initDatabase reopens them in the finishing callbacks.
 */
package com.sybemex.jiffy.preferences;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.sybemex.jiffy.AppPreferences;
import com.sybemex.jiffy.BackupFiles;
import com.sybemex.jiffy.JiffyActivity;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.api.BackupListener;
import com.sybemex.jiffy.backuprestore.api.BackupProvider;
import com.sybemex.jiffy.backuprestore.providers.DropboxBackup;
import com.sybemex.jiffy.backuprestore.providers.GoogleDriveBackup;
import com.sybemex.jiffy.backuprestore.providers.SdCardBackup;
import com.sybemex.jiffy.distribution.StoreHelper;
import com.sybemex.jiffy.config.AppStore;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.TypefaceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.List;

public class BackupRestorePreference extends JiffyActivity implements BackupListener {

	private final static String TAG = "BackupRestorePreference";

	/**
	 * Holds the destinations offered in the provider dialog; selectProvider looks entries up here
	 * by id.
	 */
	ProviderAdapter providerAdapter;
	private SharedPreferences prefs;

	private ProgressDialog progressDialog;
	private AlertDialog dialog;

	private LinearLayout backupList;

	private BackupListAdapter backupAdapter;
	/**
	 * Names from the last onFilesLoaded; startBackup scans them for the newest version made on
	 * this device.
	 */
	private List<String> fileNames;
	private View emptyView;
	private View emptyListView;

	/**
	 * The destination chosen before the user's latest pick; it is restored when the new one is
	 * cancelled or its activity result is not handled.
	 */
	ProviderEntry previousProvider = null;
	ProviderEntry currentProvider = null;

	/**
	 * The active destination object; selectProvider replaces it, and every connect, refresh,
	 * backup, restore and delete call goes to it.
	 */
	BackupProvider backupDestination = null;

	/**
	 * Only the files whose device name matches this device; onBackupFinished deletes entries from
	 * index 2 on.
	 */
	private BackupListAdapter deviceFiles;
	private String selectedFileName;
	/**
	 * Which operation is under way; showProgress chooses its message from it, and prepare is set
	 * before each connect that loads the list.
	 */
	PendingOperation pendingOperation = PendingOperation.unknown;
	/**
	 * The row the context menu was opened on; its tag is read back as a BackupFileItem.
	 */
	private View contextView = null;

	private TextView autoBackupSetting;

	TextView deviceNameView;

	/**
	 * Stays null until the options menu exists, which is why enableBackupAction and
	 * disableBackupAction check it.
	 */
	View actionBackupView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup_restore_preference);

		setupActionBar();
		// The chosen destination id is kept here under the key "choosenProvider".
		prefs = getSharedPreferences("BackupRestorePrefs", Context.MODE_PRIVATE);

		backupList = (LinearLayout)findViewById(R.id.listViewBackups);
		emptyView = findViewById(R.id.empty);
		emptyListView = findViewById(R.id.emptyList);

		findViewById(R.id.backupTo).setOnClickListener(new BackupToClickListener(this));

		deviceNameView = (TextView)findViewById(R.id.editBackupDeviceName);
		deviceNameView.setText(getDeviceName());

		findViewById(R.id.deviceNameArea).setOnClickListener(new DeviceNameClickListener(this));
		
		ImageView deviceIcon = (ImageView)findViewById(R.id.deviceIcon);
		deviceIcon.setImageResource(JiffyApplication.instance.getHardwareImageResource());

		providerAdapter = new ProviderAdapter(this, this);
		// The ids "sdcard", "googledrive" and "dropbox" must match the strings compared in
		// selectProvider.
		providerAdapter.addProvider(new ProviderEntry(this, "sdcard", getString(R.string.backup_provider_local), JiffyApplication.instance.getHardwareImageResource()));
		if (StoreHelper.getStore(getApplicationContext()) != AppStore.AmazonAppStore) {
			providerAdapter.addProvider(new ProviderEntry(this, "googledrive", "Google Drive", R.drawable.google_drive));
		}
		providerAdapter.addProvider(new ProviderEntry(this, "dropbox", "Dropbox", R.drawable.dropbox));
		
		findViewById(R.id.autoBackup).setOnClickListener(new AutoBackupClickListener(this));
		autoBackupSetting = (TextView)findViewById(R.id.textAutoBackupSetting);
		
		TypefaceHelper.applyTypeface((ViewGroup)findViewById(R.id.LinearLayout1),JiffyApplication.robotoLight);

		applyContentForeground();
	}

	protected void showDeviceNameDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View body = inflater.inflate(R.layout.dialog_set_device_name, null);
		TypefaceHelper.applyTypeface((ViewGroup)body,JiffyApplication.robotoLight);
		final EditText deviceName = (EditText)body.findViewById(R.id.editDeviceName);
		deviceName.setText(getDeviceName());

		// Puts the cursor after the current name so the user can type on at the end.
		deviceName.setSelection(deviceName.getText().length());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.change_device_name);
		builder.setView(body);
		builder.setPositiveButton(R.string.ok, new DeviceNameOkListener(this, deviceName));
		builder.setNegativeButton(R.string.cancel, new DeviceNameCancelListener(this));

		builder.show();
	}

	final void showProviderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.backup_to);
		builder.setAdapter(providerAdapter, new ProviderSelectListener(this));
		builder.setCancelable(true);
		builder.setNegativeButton(R.string.cancel, null);

		// The dialog is kept in a field so onPause can dismiss it.
		dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the provider dialog when the activity pauses and drops the reference.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * internalSelection is true when falling back to previousProvider, so the failing destination
	 * does not overwrite it. The old destination is disconnected before it is replaced. An id that
	 * matches none of the three branches leaves backupDestination unchanged.
	 */
	final void selectProvider(String providerID, boolean internalSelection) {
		// Backup stays disabled until onFilesLoaded has a file list for the new destination.
		disableBackupAction();

		backupList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyListView.setVisibility(View.GONE);

		if (!internalSelection){
			previousProvider = currentProvider;
		}
		if (backupDestination != null) {
			backupDestination.disconnect();
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("choosenProvider", providerID);
		editor.apply();
		currentProvider = providerAdapter.findProvider(providerID);
		if (currentProvider != null) {
			ImageView image = (ImageView)findViewById(R.id.imageBackupDest);
			TextView text = (TextView)findViewById(R.id.textViewBackupDest);
			
			image.setImageResource(currentProvider.iconResId);
			text.setText(currentProvider.label);
		}
		if (providerID.equals("sdcard")) {
			backupDestination = new SdCardBackup(this);
		} else if (providerID.equals("googledrive")) {
			backupDestination = new GoogleDriveBackup(this);
		} else if (providerID.equals("dropbox")) {
			backupDestination = new DropboxBackup(this);
		}

		populateBackupList();
	}

	/**
	 * Builds the LinearLayout rows by hand from backupAdapter, giving each row its own restore and
	 * delete listeners.
	 */
	private void populateBackupList () {
		backupList.removeAllViews();

		if (backupAdapter != null) {
			for (int i = 0; i < backupAdapter.getCount(); i++) {
				View v = backupAdapter.getView(i, null, backupList);
				BackupFileItem item = (BackupFileItem) backupAdapter.getItem(i);

				v.findViewById(R.id.restoreArea).setOnClickListener(new RestoreClickListener(this, item));

				v.findViewById(R.id.deleteArea).setOnClickListener(new DeleteClickListener(this, item));

				backupList.addView(v);
			}
		}
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		contextView = v;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.backup_item_context_menu, menu);
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Depends on each row view carrying its BackupFileItem as its tag.
		BackupFileItem backupFileItem = (BackupFileItem) contextView.getTag();
		switch (item.getItemId()) {
		case R.id.restoreBackup:
			startRestore(backupFileItem);
			return true;
		case R.id.deleteBackup:
			confirmDelete(backupFileItem);
			return true;
		}
		return super.onContextItemSelected(item);
	}
	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * The first connect starts here rather than in onCreate, because disableBackupAction needs the
	 * action view this method inflates.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.backup_restore_preference, menu);

		// Get the backup menu item and hold onto its action view.
		MenuItem actionBackupItem = menu.findItem(R.id.action_backup);

		actionBackupView = actionBackupItem.getActionView();
		
		disableBackupAction();
		
		actionBackupView.setOnClickListener(new ActionBackupClickListener(this));
			
		String savedProviderId = prefs.getString("choosenProvider", "sdcard");
		// The saved id is used only if it is still offered, for example Google Drive under the
		// Amazon Appstore is not.
		for (int i = 0; i < providerAdapter.getCount(); i++) {
			ProviderEntry providerEntry = (ProviderEntry)providerAdapter.getItem(i);
			if (providerEntry.id.equals(savedProviderId)) {
				selectProvider(savedProviderId, false);
			}
		}
		// Falls back to local storage when the saved id matched no offered provider.
		if (backupDestination == null) {
			selectProvider("sdcard", false);
		}
		
		pendingOperation = PendingOperation.prepare;
		backupDestination.connect();

		return true;
	}
	
	private void enableBackupAction() {
		if (actionBackupView != null) {
			actionBackupView.setEnabled(true);
		}
	}
	
	private void disableBackupAction(){
		if (actionBackupView != null) {
			actionBackupView.setEnabled(false);
		} 
	}

	@Override
	protected void onResume(){
		// Lets the destination pick up again, for example after returning from its own screen,
		// then refreshes the auto-backup summary.
		if (backupDestination != null) {
			backupDestination.resume();
		}
		if (AppPreferences.isAutoBackupEnabled()) {
			String time = CalendarComparer.formatTime(AppPreferences.getAutoBackupHour(), AppPreferences.getAutoBackupMinute());
			autoBackupSetting.setText(getString(R.string.backup_auto_time_daily, time));
		} else {
			autoBackupSetting.setText(R.string.disabled);
		}
		super.onResume();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// When the destination does not accept the result, the screen goes back to the previous
		// destination and reconnects to load its list.
		if (backupDestination != null && !backupDestination.handleActivityResult(requestCode, resultCode, data)) {
			if (previousProvider != null) {
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				selectProvider(previousProvider.id, true);	
				pendingOperation = PendingOperation.prepare;
				backupDestination.connect();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Finds the newest version made on this device and compares it with the current data version.
	 * Example: current 12 and newest 12 give "no changes" with one button; newest 15 warns that
	 * local data is older; newest 8 backs up at once.
	 */
	final void startBackup() {

		EasyTracker.getInstance(this).send(MapBuilder.createEvent("events", backupDestination.getName(), "Backup", 0L).build());

		pendingOperation = PendingOperation.backup;
		selectedFileName = null;
		// -1 stands for "no backup from this device yet".
		long fileVersion = -1;
		if (fileNames != null) {
			for (String fileName : fileNames) {
				long version = backupDestination.getFileVersion(fileName);
				String deviceName = backupDestination.getFileDeviceName(fileName);
				if (version > fileVersion  && deviceName.equals(getDeviceName())) {
					selectedFileName = fileName;
					fileVersion = version;
				}
			}
		}
		boolean skip = false;
		boolean proceed = false;

		long currentVersion = TimeDataStore.getDataVersion();
		String message = "";

		if (currentVersion == fileVersion) {
			message = getString(R.string.backup_no_changes);
			skip = true;
		} else if (currentVersion < fileVersion) {
			message = getString(R.string.backup_local_is_older);
		} else {
			proceed = true;
		}

		if (proceed) {
			performBackup();
		} else {
			showConfirmDialog(pendingOperation, message, skip);
		}

	}

	/**
	 * Closing the databases first lets the provider read a settled file; the result arrives in
	 * onBackupFinished or onError.
	 */
	final void performBackup() {
		long currentVersion;
		currentVersion = TimeDataStore.getDataVersion();

		JiffyApplication.instance.closeDatabases();

		File databaseFile = BackupFiles.getDatabaseFile();
		backupDestination.backupFile(databaseFile, getDeviceName(), currentVersion);

		showProgress();
	}

	@Override
	public void onRefreshRequested() {
		disableBackupAction();
		backupDestination.refreshList();
	}

	@Override
	public void onProviderCancelled() {
		// A cancelled pick reverts to the previous destination only if there was one.
		if (previousProvider != null) {
			selectProvider(previousProvider.id, true);	
			pendingOperation = PendingOperation.prepare;
			backupDestination.connect();
		}

	}
	@Override
	public void onFilesLoaded(List<String> files) {
		// A null list is shown with emptyListView, not as an empty backup list.
		if (files == null) {
			emptyView.setVisibility(View.GONE);
			backupList.setVisibility(View.GONE);
			emptyListView.setVisibility(View.VISIBLE);
		} else {
			fileNames = files;
			backupAdapter = new BackupListAdapter(this, this);
			// This first call clears rows left from the previous destination; the second call
			// below draws the newly added files.
			populateBackupList();
			emptyView.setVisibility(View.GONE);
			backupList.setVisibility(View.VISIBLE);
			emptyListView.setVisibility(View.GONE);

			deviceFiles = new BackupListAdapter(this, this);
			selectedFileName = null;
			long maxFileVersion = -1;
			for (String fileName : files) {
				backupAdapter.addFile(fileName);
				long version = backupDestination.getFileVersion(fileName);
				String deviceName = backupDestination.getFileDeviceName(fileName);
				Log.d(TAG, String.format("found file with version %d, on %s", version, deviceName));
				// Only this device's files become restore candidates and pruning candidates, and
				// selectedFileName ends on the highest version among them.
				if (deviceName.equals(getDeviceName())) {
					deviceFiles.addFile(fileName);
					if (version > maxFileVersion) {
						selectedFileName = fileName;
						maxFileVersion = version; 
					}
				}
			}
			populateBackupList();
			long currentFileVersion = TimeDataStore.getDataVersion();
			Log.d(TAG, String.format("MaxFileVersion %d, currentFileVersion %d", maxFileVersion, currentFileVersion));


			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// No device name yet: pick the model name, numbered until it is unused by existing backups
			if (getDeviceName() == null) {
				// Example: with model X and backups already named "X" and "X 1", the loop tries
				// "X", then "X 1", then settles on "X 2".
				String newDeviceName = android.os.Build.MODEL;
				boolean foundName = false;
				int i = 0;
				while (!foundName) {
					foundName = true;
					for (String fileName : files) {
						if (backupDestination.getFileDeviceName(fileName).equals(newDeviceName)) {
							foundName = false;
						}
					}
					if (!foundName) {
						i++;
						newDeviceName = android.os.Build.MODEL + " " + i;
					}
				}

				Log.d(TAG, String.format("Autoselected name : %s", newDeviceName));
				((TextView)findViewById(R.id.editBackupDeviceName)).setText(newDeviceName);
				AppPreferences.setDeviceName(newDeviceName);
			}
			// Backup is enabled only after a list has loaded; the null-list branch above leaves it
			// disabled.
			enableBackupAction();
		}
	}

	/**
	 * prepare and unknown set no message, so the dialog then shows without text.
	 */
	final void showProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this);
		if (pendingOperation == PendingOperation.backup) {
			progressDialog.setMessage(getString(R.string.backup_in_progress));
		} else if (pendingOperation == PendingOperation.restore) {
			progressDialog.setMessage(getString(R.string.restore_in_progress));
		} else if (pendingOperation == PendingOperation.delete) {
			progressDialog.setMessage(getString(R.string.delete_in_progress));
		}
		progressDialog.show();
	}

	/**
	 * The provider answers with onRestoreFileReady, or with onError.
	 */
	final void restoreSelectedFile() {
		JiffyApplication.instance.closeDatabases();
		showProgress();

		backupDestination.restoreFile(selectedFileName);
	}

	/**
	 * The dialog cannot be dismissed without a button, and Cancel is left out for single-button
	 * messages and for restoreFileIsMissing.
	 */
	private void showConfirmDialog(PendingOperation operation, String message, boolean singleButton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, new ConfirmOkListener(this, singleButton, operation));
		if (!(operation == PendingOperation.restoreFileIsMissing || singleButton)) {
			builder.setNegativeButton(R.string.cancel, new ConfirmCancelListener(this));
		}
		builder.show();
	}

	@Override
	public void onBackupFinished(boolean result) {
		enableBackupAction();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The database is reopened whether or not the backup succeeded.
		JiffyApplication.instance.initDatabase();
		if (result) { 
			Toast.makeText(this, R.string.backup_ok_toast, Toast.LENGTH_SHORT).show();
			AppPreferences.setLastBackupTime(Calendar.getInstance());
			// Keeps the first two entries of deviceFiles and deletes the rest, from the end. With
			// 5 entries, indexes 4, 3 and 2 are deleted. deviceFiles still holds the list from
			// before this backup.
			if (deviceFiles.getCount() > 2) {
				for (int i = deviceFiles.getCount() - 1; i > 1; i--) {
					BackupFileItem fileItem = (BackupFileItem)deviceFiles.getItem(i);
					backupDestination.deleteFile(fileItem.fileName);
				}
			}
			// The list is reloaded so the new backup appears.
			pendingOperation = PendingOperation.prepare;
			disableBackupAction();
			backupDestination.refreshList();
		}

	}

	@Override
	public void onRestoreFileReady(File file) {
		enableBackupAction();

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// A null file means the download failed, so the closed database is reopened unchanged.
		if (file == null) {
			Toast.makeText(this, R.string.backup_restore_error_occured, Toast.LENGTH_SHORT).show();
			JiffyApplication.instance.initDatabase();
		} else {

			// The undo copy has to exist before the database file is overwritten.
			createUndoBackup();

			try {
				File db = BackupFiles.getDatabaseFile();

				// If the downloaded file is absent, the copy is skipped and RestoreTask still
				// runs.
				if (file.exists()) {
					try (FileChannel src = new FileInputStream(file).getChannel();
							FileChannel dst = new FileOutputStream(db).getChannel()) {
						dst.transferFrom(src, 0, src.size());
					}
				}} catch (FileNotFoundException e) {
					e.printStackTrace();
					onError(e);
					return;
				} catch (IOException e) {
					e.printStackTrace();
					// A copy that broke off leaves a partial database, so the undo copy goes back.
					new File(BackupFiles.getDatabaseFile().getParent(), "undo.db").renameTo(BackupFiles.getDatabaseFile());
					onError(e);
					return;
				}			

				// RestoreTask runs only once the copy went through; a failed copy is reported by onError.
				new RestoreTask(this).execute();
		}
	}

	@Override
	public void onNoFiles() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// Shows the empty state and asks the provider to list again.
		backupList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyListView.setVisibility(View.GONE);
		backupDestination.refreshList();
	}

	/**
	 * Copies the database to undo.db in the same folder and deletes any older undo.db first.
	 * Failures are only logged, so a restore then goes on without an undo copy.
	 */
	private void createUndoBackup() {
		//save temp backup of existing database 
		try {
			File db = BackupFiles.getDatabaseFile();
			File undo = new File(BackupFiles.getDatabaseFile().getParent(), "undo.db");

			if (undo.exists()) {
				undo.delete();
			}

			if (db.exists()) {
				try (FileChannel src = new FileInputStream(db).getChannel();
						FileChannel dst = new FileOutputStream(undo).getChannel()) {
					dst.transferFrom(src, 0, src.size());
				}
			}} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Reopens the database, clears the progress dialog, sends the stack trace to analytics and
	 * shows an error dialog that ErrorOkListener answers.
	 */
	@Override
	public void onError(Throwable exception) {
		enableBackupAction();
		JiffyApplication.instance.initDatabase();

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		EasyTracker.getInstance(this).send(MapBuilder.createException(Log.getStackTraceString(exception), false).build());

		Log.e(TAG, "backup error", exception);


		if (exception instanceof IOException && "NetworkError".equals(exception.getMessage())) { 

		}
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(R.string.backup_restore_error_occured);
		dialogBuilder.setMessage(R.string.backup_restore_error_occured_message);
		dialogBuilder.setPositiveButton(R.string.ok, new ErrorOkListener(this));
		dialogBuilder.create().show();		
	}

	/**
	 * May return null; onFilesLoaded treats null as "no device name yet".
	 */
	private String getDeviceName() {
		String deviceName = AppPreferences.getDeviceName();
		if (deviceName == null) {
			AppPreferences.setDeviceName(null);
		}
		return deviceName;
	}

	/**
	 * Example: current 10 and file 10 warn "no changes"; current 12 and file 10 warn that local
	 * data is newer; current 8 gives no warning. Each case offers Cancel.
	 */
	private void startRestore(BackupFileItem item) {
		
		EasyTracker.getInstance(this).send(MapBuilder.createEvent("events", backupDestination.getName(), "Restore", 0L).build());
		
		pendingOperation = PendingOperation.restore;

		selectedFileName = null;
		long fileVersion = item.version;
		selectedFileName = item.fileName;

		long currentVersion = TimeDataStore.getDataVersion();
		String message = getString(R.string.restore_no_warnings);
		if (currentVersion == fileVersion) {
			message = getString(R.string.restore_no_changes);
		} else if (currentVersion > fileVersion) {
			message = getString(R.string.restore_local_data_newer);
		}

		showConfirmDialog(pendingOperation, message, false);
	}

	final void confirmDelete(final BackupFileItem item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.delete_backup_dialog_title);
		builder.setMessage(R.string.delete_backup_dialog_message);
		// Yes passes the item to DeleteConfirmListener; No only closes the dialog.
		builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(this, item));
		builder.setNegativeButton(R.string.no, null);

		builder.create();
		builder.show();
	}
}
