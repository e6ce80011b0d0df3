/*
 * Screen with a Backup button and a Restore button, each given a listener that holds this
 * activity, plus two confirmation dialogs for backing up and restoring the database. Each dialog's
 * Ok and Cancel buttons go to separate listeners that also receive this activity. The action bar's
 * home icon returns to the parent screen through Up navigation.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class BackupRestorePreference extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup_restore_preference);
        
        // Turns the app icon into an Up control, whose press arrives in onOptionsItemSelected as
        // android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        // Both buttons must exist in the layout set just above, or findViewById returns null and
        // this call throws.
        findViewById(R.id.buttonBackup).setOnClickListener(new BackupButtonListener(this));
        findViewById(R.id.buttonRestore).setOnClickListener(new RestoreButtonListener(this));
	}
	
	/**
	 * Asks for confirmation before backing up the database
	 */
	void showBackupDialog() {
		new AlertDialog.Builder(this).setMessage("Backup the database\nThis will close the program")
				.setPositiveButton("Ok", new BackupConfirmListener(this))
				.setNegativeButton("Cancel", new BackupCancelListener(this)).show();
	}
	
	/**
	 * Asks for confirmation before restoring the database
	 */
	void showRestoreDialog() {
		new AlertDialog.Builder(this)
				.setMessage("Restore the database\nUse with caution, it will replace all your current data\n\nThis will close the program")
				.setPositiveButton("Ok", new RestoreConfirmListener(this))
				.setNegativeButton("Cancel", new RestoreCancelListener(this)).show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.backup_restore_preference, menu);
	    return true;
	}
	
	/**
	 * Handle menu selection
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    	// The Up press goes to the parent activity through NavUtils, and every other item
	    	// falls to the default handling.
	    	case android.R.id.home:
	    		NavUtils.navigateUpFromSameTask(this);
	    		return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
