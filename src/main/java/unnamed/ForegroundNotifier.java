package unnamed;

/**
 * A Custom Tabs session (kind 5): the browser's service, the callback binder and the browser's
 * component. ServiceConnectionHandler makes it; the NFC screen's shop link puts it in its intent.
 */
public final class ForegroundNotifier {
    public final Object service;
    public final Object callback;
    public final Object componentName;
    public final byte kind;

    public ForegroundNotifier(Object service, Object callback, Object componentName, byte kind) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        this.kind = kind;
    }
}
