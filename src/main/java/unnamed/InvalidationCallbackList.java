/*
 * RemoteCallbackList for Room's multi-instance invalidation service. When a registered callback's
 * process dies, it removes that client's entry from the service's client-name map.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override // android.os.RemoteCallbackList
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        IMultiInstanceInvalidationCallback invalidationCallback = (IMultiInstanceInvalidationCallback) iInterface;
        // Both null checks run before anything is removed, so a null argument leaves the map
        // unchanged.
        if (invalidationCallback == null) {
            throw new NullPointerException();
        }
        if (obj == null) {
            throw new NullPointerException();
        }
        // obj is the cookie RemoteCallbackList stored with the callback, and it is used as the
        // Integer key to remove.
        this.service.getClientNames$room_runtime_release().remove((Integer) obj);
    }
}
