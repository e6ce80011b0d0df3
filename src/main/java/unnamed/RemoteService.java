package unnamed;

import android.os.IInterface;

/**
 * The remote service that a ServiceProxy stands for across the binder.
 */
public interface RemoteService extends IInterface {
}
