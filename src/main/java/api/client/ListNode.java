package api.client;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * Holder plus two remote calls; ListenerRegistration runs next to register and previous to
 * unregister.
 */
public final class ListNode {
    public ListenerHolder holder;
    public RemoteCall next;
    public RemoteCall previous;
    public int count;

    public ListNode() {
    }
}
