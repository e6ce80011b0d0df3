/*
 * Receives Firebase push messages and acts on their data. onMessageReceived makes sure there is a
 * key/value map, building it from the string extras when the message has none, and then calls
 * handleMessage. handleMessage logs the message, starts a catch-up sync when the pushed
 * transaction sequence is ahead of the stored one, and then branches on the message type: one type
 * posts a notification, and another only logs when sync is enabled. onNewToken stores the new
 * token and registers the device while blocking the calling thread.
 */
package com.sybemex.jiffy;

import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.sybemex.jiffy.mediate.MessageTypes;

import java.util.Objects;
import java.util.UUID;

import unnamed.ApiClients;
import unnamed.AppPreferences;
import unnamed.CatchUpApi;
import unnamed.CatchUpCallback;
import unnamed.CatchUpRequest;
import unnamed.ColumnListUtil;
import unnamed.CoreUtils;
import unnamed.DataMap;
import unnamed.DeviceRegistration;
import unnamed.EmptyContext;
import unnamed.ExpandedTextStyle;
import unnamed.IndexLogger;
import unnamed.InstanceRegistry;
import unnamed.NotificationBuilder;
import unnamed.PushMessage;
import unnamed.SyncCredentials;
import unnamed.SyncPreferences;
import unnamed.TransactionState;
import unnamed.UnitValue;
import unnamed.WhenBranches;

/**
 * Firebase Cloud Messaging Service
 *
 */
public final class FcmWorkerService extends FirebaseMessagingService {
    private static final String TAG = "FcmWorkerService";

    private void handleMessage(PushMessage message, DataMap data) {
        String from = message.extras.getString("from");
        IndexLogger.debug(TAG, data.toString());
        // The type in the data map wins; the type in the extras is used only when the map has
        // none.
        String messageType = data.get("message_type") != null
                ? (String) data.get("message_type") : message.extras.getString("message_type");
        IndexLogger.info(TAG, "Got message, type : " +
                        messageType +
                ", " +
                from);

        // message_type=new_transaction_seq
        // transaction_seq=12345
        Thread.currentThread().getId();
        synchronized (InstanceRegistry.class) {
            // Throws a NullPointerException if InstanceRegistry has no instance yet, which stops
            // the message from being handled.
            Objects.requireNonNull(InstanceRegistry.instance);
        }

        if (ColumnListUtil.areEqual(messageType, "new_transaction_seq")) {
            String sequenceText = (String) data.get("transaction_seq");
            // A missing sequence becomes -1, which never exceeds the stored value (default 0), so
            // no catch-up starts. Non-numeric text makes parseLong throw.
            long sequence = sequenceText != null ? Long.parseLong(sequenceText) : -1L;
            long lastSequence;
            synchronized (TransactionState.preferences) {
                lastSequence = TransactionState.preferences.getLong("transactionSeq", 0L);
            }
            // Catch up only when the server is ahead of the local transactions
            if (lastSequence < sequence) {
                CatchUpApi catchUpApi = ApiClients.catchUpApi;
                String userId;
                synchronized (SyncPreferences.class) {
                    userId = SyncPreferences.preferences.getString("syncUserId", null);
                    // The sync user id is created once and saved, so later requests reuse it; the
                    // class lock stops two threads from each creating one.
                    if (userId == null) {
                        userId = UUID.randomUUID().toString();
                        SyncPreferences.preferences.edit().putString("syncUserId", userId).apply();
                    }
                }
                String deviceId = AppPreferences.getDeviceId();
                SyncCredentials credentials = new SyncCredentials(userId, deviceId);
                catchUpApi.catchUp(new CatchUpRequest(credentials, lastSequence))
                        .enqueue(new CatchUpCallback((byte) 19));
            }
        }

        MessageTypes type = MessageTypes.getEnum(messageType);
        // Branches on the enum ordinal, so reordering MessageTypes changes which case runs.
        switch (type.ordinal()) {
            case 0:
                Objects.toString(data.keySet());
                break;
            case 1:
                String text = (String) data.get("message");

                NotificationManager notificationManager = (NotificationManager)
                        getSystemService(
                                Context.NOTIFICATION_SERVICE);

                NotificationBuilder builder;
                builder = new NotificationBuilder(this, "alert");
                builder.notification.icon = R.drawable.ic_stat_jiffy_warning;
                builder.contentTitle = NotificationBuilder.limitLength("GCM Notification");
                ExpandedTextStyle bigStyle = new ExpandedTextStyle();
                bigStyle.bigText = NotificationBuilder.limitLength(text);
                builder.setStyle(bigStyle);
                builder.contentText = NotificationBuilder.limitLength(text);
                // The fixed id 1042 makes each new alert replace the previous one.
                notificationManager.notify(1042, builder.build());
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                // This only logs; no sync is started here.
                if (SyncPreferences.preferences.getBoolean("syncEnabled", false)) {
                    IndexLogger.info(TAG, "Sync With Object");
                }
                break;
            default:
                WhenBranches.noMatch();
                break;
        }
    }

    @Override
    public final void onMessageReceived(PushMessage message) {
        DataMap map = message.data;
        if (map == null) {
            BaseBundle bundle = message.extras;
            DataMap arrayMap = new DataMap(0);
            // Only String values are copied. Routing keys (google., gcm., from, message_type,
            // collapse_key) are skipped, so the map holds just the payload.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String string = (String) value;
                    if (key.startsWith("google.") || key.startsWith("gcm.") ||
                            key.equals("from") || key.equals("message_type") ||
                            key.equals("collapse_key")) {
                        continue;
                    }
                    arrayMap.put(key, string);
                }
            }
            map = arrayMap;
            // Stored back on the message so later reads of data find the map.
            message.data = arrayMap;
        }
        handleMessage(message, map);
    }

    @Override
    public final void onNewToken(String token) {
        // Token and messaging system are each saved straight after being set.
        AppPreferences.editor.putString("messageId", token);
        AppPreferences.save();
        AppPreferences.editor.putString("messageSystem", "FCM");
        AppPreferences.save();
        try {
            DeviceRegistration worker = new DeviceRegistration(2, null, (byte) 0);
            // Runs the registration on the calling thread until it finishes; a failure is logged
            // and not rethrown, so the token stays saved either way.
            UnitValue ignored = (UnitValue) CoreUtils.runBlockingWith(EmptyContext.INSTANCE, worker);
        } catch (Exception ignoredException) {
            IndexLogger.error("RegistrationRepo", "Could not register device", ignoredException);
        }
    }
}
