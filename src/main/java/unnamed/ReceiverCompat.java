/*
 * Static wrappers for registering broadcast receivers and starting foreground services through a
 * Context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverCompat
{
	/**
	 * Example: flags 4 with a null permission registers with
	 * NullChecks.getReceiverPermission(context) and no flags. Flags 5 with a permission registers
	 * with that permission and flags 1, because only bit 1 is passed on.
	 */
	public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags)
	{
		boolean notExported = ((flags & 4) != 0);
		return ((!notExported) || broadcastPermission != null) ? context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & 1) : context.registerReceiver(receiver, filter, NullChecks.getReceiverPermission(context), scheduler);
	}
	
	/**
	 * Returns whatever Context.startForegroundService returns.
	 */
	public static ComponentName startForegroundServiceCompat(Context context, Intent intent)
	{
		ComponentName name = context.startForegroundService(intent);
		return name;
	}
}
