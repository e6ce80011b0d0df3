package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The local side of a binder interface named by its descriptor: calls that carry the descriptor
 * go to dispatchTransaction, system transactions to Binder.
 */
public abstract class BinderStub extends Binder implements IInterface {
    /** The family of callback; the location callbacks pass 5. */
    public final int kind;

    public BinderStub(String descriptor, int kind) {
        this.kind = kind;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply);
    }

    /** Handles one call of the interface; false leaves the code unhandled. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);
}
