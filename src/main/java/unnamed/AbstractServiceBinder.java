/*
 * Abstract type combining ServiceBinder2 with Android's ServiceConnection; it declares no members
 * itself.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class AbstractServiceBinder implements ServiceBinder2, ServiceConnection {
}
