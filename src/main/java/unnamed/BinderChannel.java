/*
 * AidlProxy subclass whose only constructor forwards the remote binder, interface name and byte to
 * the superclass.
 */
package unnamed;

import android.os.IBinder;

public final class BinderChannel extends AidlProxy { public BinderChannel(IBinder remote, String iface, byte cls){ super(remote,iface,cls); } }
