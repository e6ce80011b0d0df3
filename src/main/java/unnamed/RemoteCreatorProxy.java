/*
 * Sends creation requests over Binder and returns the binder each reply carries, wrapped through
 * RemoteObjectWrapper.fromBinder. Each method gets a parcel from createRequestParcel and writes
 * the wrapper first, then its arguments. It sends the parcel under its own transaction code (2, 4,
 * 7 or 8), reads one strong binder from the reply and recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCreatorProxy extends AidlProxy {

    public RemoteCreatorProxy(IBinder binder, String descriptor, byte flag) {
        super(binder, descriptor, flag);
    }

    public final MessageBuffer createRoot(RemoteObjectWrapper wrapper, String name, int value) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        // The receiver reads arguments in the order they were written, so reordering the writes
        // above breaks the call even though it still compiles.
        parcel = this.transactReturnReply(2, parcel);
        MessageBuffer messageBuffer = RemoteObjectWrapper.fromBinder(parcel.readStrongBinder());
        // The binder is read before recycle, because a recycled parcel returns to the pool and can
        // no longer be read.
        parcel.recycle();
        return messageBuffer;
    }

    public final MessageBuffer createInstance(RemoteObjectWrapper wrapper, String name, int value) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        parcel = this.transactReturnReply(4, parcel);
        MessageBuffer messageBuffer = RemoteObjectWrapper.fromBinder(parcel.readStrongBinder());
        parcel.recycle();
        return messageBuffer;
    }

    public final MessageBuffer createSessionWithFlag(RemoteObjectWrapper wrapper, String name, boolean flag, long value) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(name);
        // The boolean travels as an int, 1 for true and 0 for false, ahead of the long.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        parcel = this.transactReturnReply(7, parcel);
        MessageBuffer messageBuffer = RemoteObjectWrapper.fromBinder(parcel.readStrongBinder());
        parcel.recycle();
        return messageBuffer;
    }

    public final MessageBuffer createFromNode(RemoteObjectWrapper wrapper, String name, int value, RemoteObjectWrapper extra) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        ParcelWriter.writeInterface(parcel, extra);
        parcel = this.transactReturnReply(8, parcel);
        MessageBuffer messageBuffer = RemoteObjectWrapper.fromBinder(parcel.readStrongBinder());
        parcel.recycle();
        return messageBuffer;
    }
}
