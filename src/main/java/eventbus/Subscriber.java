package eventbus;

/**
 * Receives each event object that an EventBus delivers to it.
 */
public interface Subscriber {
    void onEvent(Object obj);
}
