/*
 * Adapts an OffsetListener to ViewListener2 by passing each onEvent call, with its source and
 * event, straight through.
 */
package unnamed;

public final class ForwardingListener implements ViewListener2 {
    public final OffsetListener listener;

    public ForwardingListener(OffsetListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(Target eventSource, int event) {
        this.listener.onEvent(eventSource, event);
    }
}
