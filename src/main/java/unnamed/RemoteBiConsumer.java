/*
 * Callback taking two values whose accept may fail with RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteBiConsumer {
    public void accept(Object first, Object second) throws RemoteException;
}
