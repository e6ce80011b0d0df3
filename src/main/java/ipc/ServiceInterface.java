package ipc;

import android.os.IInterface;

/** The interface that a bound service's callback binder offers to the other process. */
public interface ServiceInterface extends IInterface {
    /** The name under which the binder is attached. */
    String DESCRIPTOR = "service.ServiceCallback";
}
