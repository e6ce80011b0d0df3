/*
 * Handles incoming Firebase Cloud Messaging pushes and token refreshes. Each message is logged,
 * and the shared database reference is required to be present. For the "new_transaction_seq" type,
 * the pushed sequence is compared with the stored one, and a catch-up request starts from the
 * stored value. The message type then selects a notification, a log line or nothing. A new token
 * is saved to settings, and device registration is launched on the IO dispatcher.
 */
package com.sybemex.jiffy

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sybemex.jiffy.mediate.MessageTypes
import async.AsyncRunner
import app.sync.CatchupCallback
import app.util.Log2
import app.model2.DataQueries
import api.client.SettingsHelper
import app.sync.CatchupKey
import app.sync.DeviceRegistrationJob
import app.sync.Identification
import app.sync.SyncExecutors
import app.sync.SyncMapper
import app.jiffy.util.JiffyUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FcmWorkerService : FirebaseMessagingService() {
    override fun onDeletedMessages() {}
    override fun onMessageReceived(rm: RemoteMessage) {
        val data = rm.data
        val from = rm.from
        Log2.info("FcmWorkerService", data.toString())
        // The served messaging library keeps "message_type" out of data and hands it on here.
        val type = rm.messageType
        Log2.debug("FcmWorkerService", "Got message, type : " + type + ", " + from)
        val threadId = Thread.currentThread().id
        // Touch the shared query instance; fails if it has not been set up
        val queryCache = DataQueries.cache
        val dq = synchronized(DataQueries::class.java) {
            // The `!!` throws a NullPointerException when the database has not been assigned,
            // which aborts handling of this message.
            DataQueries.database!!
        }
        if (type == "new_transaction_seq") {
            val transactionSeq = SyncExecutors.sequenceStart
            // A missing "transaction_seq" becomes -1, so it never exceeds the stored default of 0.
            // A non-numeric value makes toLong throw a NumberFormatException.
            val newTransactionSeq = (data["transaction_seq"] ?: -1).toString().toLong()
            var lastTransactionSeq: Long
            synchronized(AsyncRunner.runningSyncPrefs) {
                lastTransactionSeq = AsyncRunner.runningSyncPrefs.getLong("transactionSeq", 0)
            }
            // Example: stored 5 and pushed 8 requests a catch-up keyed on 5, the last sequence
            // already held; an equal or lower pushed value sends nothing.
            if (lastTransactionSeq < newTransactionSeq) {
                val catchupService = SyncMapper.catchupService
                // The sync user id is created and stored on first use
                val syncUserId = synchronized(JiffyUtils::class.java) {
                    JiffyUtils.preferences.getString("syncUserId", null)
                        ?: UUID.randomUUID().toString().also {
                            JiffyUtils.preferences.edit().putString("syncUserId", it).apply()
                        }
                }
                catchupService.fetchCatchup(
                    CatchupKey(
                        Identification(
                            syncUserId,
                            SettingsHelper.getDeviceId()
                        ), lastTransactionSeq
                    )
                )
                    .enqueue(CatchupCallback())
            }
        }
        // A null result from getEnum, including for a null or unrecognised type, throws here
        // through the `!!`. This also happens after the catch-up request has already been sent.
        when (MessageTypes.getEnum(type)!!) {
            MessageTypes.notification -> {
                val msg = data["message"]
                val mNotificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Posts to the "alert" channel.
                val mBuilder = NotificationCompat.Builder(this, "alert")
                mBuilder.setSmallIcon(R.drawable.ic_stat_jiffy_warning)
                mBuilder.setContentTitle("GCM Notification")
                val bigStyle = NotificationCompat.BigTextStyle()
                bigStyle.bigText(msg)
                mBuilder.setStyle(bigStyle)
                mBuilder.setContentText(msg)
                // The fixed id 1042 means a newer notification replaces the one already shown
                // instead of adding another.
                mNotificationManager.notify(1042, mBuilder.build())
            }

            MessageTypes.ping -> run { data.keys.toString() }
            // Only logs, and only when "syncEnabled" is true; the preference defaults to false.
            MessageTypes.sync_object -> if (JiffyUtils.preferences.getBoolean(
                    "syncEnabled",
                    false
                )
            ) {
                Log2.debug("FcmWorkerService", "Sync With Object")
            }

            else -> {}
        }
    }

    override fun onNewToken(token: String) {
        // The token and the messaging system name are written through the shared editor, with a
        // change timestamp saved after each put.
        SettingsHelper.editor.putString("messageId", token)
        SettingsHelper.saveChangeTimestamp()
        SettingsHelper.editor
            .putString("messageSystem", "FCM")
        SettingsHelper.saveChangeTimestamp()
        // The try only covers launching the coroutine; an exception thrown inside
        // DeviceRegistrationJob is not caught by this block.
        try {
            AsyncRunner.globalScope().launch(Dispatchers.IO) { DeviceRegistrationJob(null) }
        } catch (e: Exception) {
            Log2.errorWithThrowable("RegistrationRepo", "Could not register device", e)
        }
    }
}
