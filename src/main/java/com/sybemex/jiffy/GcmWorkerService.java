/*
 * Receives push messages and dispatches each by its messageType value: device confirmation, a
 * plain text notification, a full resync request, or a single object to sync. The resync and
 * object types are acted on only while sync is enabled in AppPrefs. Unrecognised types are sent to
 * the application's reporter with the sender and the bundle's keys. A confirmation marks the
 * device verified, tells in-process listeners through a local broadcast, and posts a notification
 * that opens MainSettings straight into the sync setup. When the push service reports deleted
 * pending messages, a regular sync is started to catch up.
 */
package com.sybemex.jiffy;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.mediate.MessageTypes;
import com.sybemex.jiffy.prefs.AppPrefs;
import com.sybemex.jiffy.synchronization.ObjectSyncer;
import com.sybemex.jiffy.synchronization.SyncerService;
import com.sybemex.jiffy.verification.VerificationState;

/**
 * This handles messages from a GCM push
 * service
 */
public class GcmWorkerService extends GcmListenerService
{
    private static final String TAG = GcmWorkerService.class.getSimpleName();

    /*
    * From here messages are received from the GCM service
    * and handled according to their message type
    *
    * @param from
    *            SenderID of the sender.
    * @param data
    *            Data bundle containing message data as key/value pairs.
    *            For Set of keys use data.keySet().
    */
    @Override
    public synchronized void onMessageReceived(String from, Bundle data)
    {
        // The synchronized modifier makes messages delivered to this service instance run one at a
        // time, so the handling of back-to-back pushes does not interleave inside this method.
        super.onMessageReceived(from, data);
        Log.d(TAG, data.toString());

        //Messagetypes can be found in the MessageTypes enum

        String type = data.getString("messageType");
        Log.v(TAG, "Got message, type : " + type + ", " + from);
        TimeOwnerRepository.log("Got message, type:" + type + ", from:" + from + ", thread:" + Thread.currentThread().getId());
        switch (MessageTypes.getEnum(type))
        {
            case deviceConfirmed:
                showConfirmedNotification(this, data);
                break;
            case Notification:
                showNotification(this, data);
                break;
            case resync:
                // Resync and object pushes are dropped when sync is turned off; nothing is queued
                // for later.
                if (AppPrefs.isSyncEnabled())
                {
                    SyncerService.startResync(this);
                }
                break;
            case object:
                if (AppPrefs.isSyncEnabled())
                {
                    syncWithObject(this, data);
                }
                break;
            case unknown:
                // Only the sender and the key names are reported, not the values.
                JiffyApplication.getReporter().report("Unknown message : " + from + "," + data.keySet().toString(), false);
                break;
        }
    }

    @Override
    public void onDeletedMessages()
    {
        super.onDeletedMessages();
        // Pending messages were deleted without being delivered, so single object updates may have
        // been missed; a full sync brings local data back in line.
        SyncerService.startSync(this);
    }

    private void showConfirmedNotification(Context context, Bundle data)
    {
        // The verified state is stored before the broadcast, so any receiver that reads AppPrefs
        // sees the new state.
        AppPrefs.setVerificationState(VerificationState.verified);
        Intent broadcastIntent = BroadcastActions.createVerificationIntent();
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_jiffy_completed);
        notificationBuilder.setContentTitle("Got confirmation");
        notificationBuilder.setContentText("Your device is now confirmed. Click here to proceed with synchronization setup");
        notificationBuilder.setDefaults(3);
        Intent intent = new Intent(context, MainSettings.class);
        // These extras make MainSettings.onNewIntent choose between the sync wizard and the sync
        // preferences, and they are passed on as that fragment's arguments.
        intent.putExtra("preference", "sync");
        intent.putExtra("wizard", true);
        // FLAG_UPDATE_CURRENT keeps the extras of an already existing equal PendingIntent in line
        // with this intent.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // A fixed id means a repeated confirmation replaces the earlier notification instead of
        // stacking.
        NotificationManagerCompat.from(context).notify(3, notificationBuilder.build());
    }

    private void syncWithObject(Context context, Bundle data)
    {
        Log.v(TAG, "Sync With Object");
        ObjectSyncer.syncObject(context, data);
    }

    private void showNotification(Context context, Bundle data)
    {
        // The text comes from the message key; BigTextStyle lets a long message expand past one
        // line.
        String message = data.getString("message");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_jiffy_warning)
                .setContentTitle("GCM Notification")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        // With a fixed id, each new plain notification replaces the previous one.
        mNotificationManager.notify(1042, mBuilder.build());
    }

}
