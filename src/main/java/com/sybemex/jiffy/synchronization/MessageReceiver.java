package com.sybemex.jiffy.synchronization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class MessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);

		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// Constant-first equals lets a null message type fall through every branch without
		// throwing. With empty extras nothing is logged, whatever the type.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			if ("send_error".equals(messageType)) {
				Log.d("MessageReceiver", "Send error: " + extras.toString());
			} else if ("deleted_messages".equals(messageType)) {
				Log.d("MessageReceiver", "Deleted messages on server: " + extras.toString());
			} else if ("gcm"
					.equals(messageType)) {
				// Received messages are not handled.
			}
		}
	}
}
