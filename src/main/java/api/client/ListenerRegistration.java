/*
 * Task that either registers a listener entry (mode 0, base type 3) or unregisters one by its
 * ClientKey (mode 1, base type 4), keeping the CallContext's listener map in step with the remote
 * calls. Registration runs the entry's register call and records the entry under its holder's key;
 * unregistration removes the entry, runs its unregister call and detaches the holder.
 */
package api.client;

import app.parcel.ConnectionRequest;
import app.work2.TaskWrapper;
import common.Feature;
import tasks.TaskCompletionSource;

public final class ListenerRegistration extends ListenerBase {
    public final int mode;
    public final Object target;

    public ListenerRegistration(ListenerEntry entry, TaskCompletionSource taskCompletionSource) {
        super(3, taskCompletionSource);
        this.mode = 0;
        this.target = entry;
    }

    public ListenerRegistration(ClientKey key, TaskCompletionSource taskCompletionSource) {
        super(4, taskCompletionSource);
        this.mode = 1;
        this.target = key;
    }

    @Override
    public final boolean autoResolvesMissingFeatures(CallContext callContext) {
        // Mode 0 always auto-resolves missing features; mode 1 does only while the key is still
        // registered. The getClass calls throw NullPointerException when the register method is
        // null.
        switch (mode) {
            case 0: {
                ((ListenerEntry) target).register.getClass();
                return true;
            }

            default: {
                ListenerEntry entry = (ListenerEntry) callContext.listeners.get((ClientKey) target);
                if (entry == null) {
                    return false;
                }

                entry.register.getClass();
                return true;
            }
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(CallContext callContext) {
        // No required features are reported in either mode.
        switch (mode) {
            case 0: {
                ((ListenerEntry) target).register.getClass();
                return null;
            }

            default: {
                ListenerEntry entry = (ListenerEntry) callContext.listeners.get((ClientKey) target);
                if (entry != null) {
                    entry.register.getClass();
                }
                return null;
            }
        }
    }

    @Override
    public final void doExecute(CallContext callContext) {
        switch (mode) {
            case 0: {
                RegisterMethod registerMethod = ((ListenerEntry) this.target).register;
                ConnectionRequest request = callContext.request;
                TaskCompletionSource taskCompletionSource = this.completionSource;
                // The register call receives the context's request and this task's completion
                // source.
                registerMethod.node.next.call(request, taskCompletionSource);

                ClientKey key = ((ListenerEntry) this.target).register.holder.key;
                // A null key means the holder was already detached by an earlier unregister, so
                // the entry is not recorded.
                if (key != null) {
                    callContext.listeners.put(key, (ListenerEntry) this.target);
                }

                return;
            }
            default: {
                // Removing first means a second unregister for the same key finds nothing and
                // completes with false.
                Object remove = callContext.listeners.remove((ClientKey) this.target);
                TaskCompletionSource taskCompletionSource = this.completionSource;
                if (remove != null) {
                    ListenerEntry entry = (ListenerEntry) remove;
                    ConnectionRequest request = callContext.request;
                    ((ListNode) entry.unregister.config).previous.call(request, taskCompletionSource);
                    ConnectionHolder holder = entry.register.holder;

                    // Clearing owner and key detaches the holder, so a later registration through
                    // it is not stored in the map.
                    holder.owner = null;
                    holder.key = null;
                    return;
                }

                taskCompletionSource.setResult(Boolean.FALSE);
                return;
            }
        }
    }

    /**
     * No completion tracking is registered for listener tasks.
     */
    @Override
    public final void setListening(TaskWrapper wrapper, boolean flag) {
    }
}
