package api.client;

/**
 * Mutable holder. Registration calls next, and unregistration calls previous.
 */
public final class ListNode {
    public ConnectionHolder holder;
    public RemoteCall next;
    public RemoteCall previous;
    public int count;

    public ListNode() {
    }
}
