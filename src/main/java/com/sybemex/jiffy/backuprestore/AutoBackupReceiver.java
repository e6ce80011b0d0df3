/*
 * Broadcast receiver for the backup alarm: when auto backup is enabled it starts AutoBackupService
 * under a wake lock taken by startWakefulService, otherwise it calls
 * StartupIntentReciever.refreshBackupAlarm instead.
 */
package com.sybemex.jiffy.backuprestore;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.sybemex.jiffy.AppPreferences;
import com.sybemex.jiffy.StartupIntentReciever;

public class AutoBackupReceiver extends WakefulBroadcastReceiver
{
	@Override
	public void onReceive( Context context, Intent intent )
	{
		if (AppPreferences.isAutoBackupEnabled())
		{
			Intent i = new Intent(context, AutoBackupService.class);
			Log.i("AutoBackupReceiver", "Starting service @ " + SystemClock.elapsedRealtime());
			// The service must later call completeWakefulIntent with this intent to release that
			// wake lock.
			startWakefulService(context, i);
		} else {
			StartupIntentReciever.refreshBackupAlarm(context);
		}
	}
}
