package app.ui2;

/**
 * Only forwards the int value to NumberEvent.
 */
public final class IndexedCallback extends NumberEvent {
    public IndexedCallback(int value) {
        super(value);
    }
}
