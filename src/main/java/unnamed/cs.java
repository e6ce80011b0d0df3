/*
 * Disposable handle that exposes its parent Job and returns a boolean when told that a child was
 * cancelled with a cause.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface cs extends DisposableHandle {
    boolean onChildCancelled(Throwable cause);

    Job getParent();

}
