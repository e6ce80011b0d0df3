package ipc;

import android.os.Binder;
import android.os.IBinder;

/** The local side of a ServiceInterface: the binder is the interface itself. */
public abstract class Stub extends Binder implements ServiceInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
