package com.sybemex.jiffy;

import android.content.Context;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives Google Cloud Messaging callbacks and only prints them to standard output: messages,
 * errors, registration and unregistration. Sender IDs come unchanged from the base class, and
 * every handler is final.
 */
public class GCMIntentService extends GCMBaseIntentService
{
	@Override
	protected final void onMessage(Context context, android.content.Intent intent)
	{
		// The message carried in the intent is never read.
		System.out.println("meeage");
	}

	@Override
	protected final void onError(Context context, String s)
	{
		System.out.println("Error:"+s);
	}

	@Override
	protected final String[] getSenderIds(Context context) {
		return super.getSenderIds(context);
	}

	@Override
	protected final void onRegistered(Context context, String registrationId) {
		System.out.println("Registered:"+registrationId);
	}

	@Override
	protected final void onUnregistered(Context context, String s) {
		System.out.println("Unregistered:"+s);
	}
}
