/*
 * Error handler that passes the payloads of status events with codes 3, 4 or 5 to a ResultSink and
 * ignores every other event.
 */
package unnamed;

public final class StatusEventHandler implements ErrorHandler {
    public final ResultSink delegate;

    public StatusEventHandler(ResultSink delegate) {
        this.delegate = delegate;
    }

    /**
     * Exceptions are never handled here; the method always returns false.
     */
    @Override
    public final boolean onError(Exception e) {
        return false;
    }

    @Override
    public final boolean onStatus(StatusEvent event) {
        switch (event.code) {
            case 3:
            case 4:
            case 5:
                break;
            default:
                return false;
        }
        delegate.complete(event.payload);
        return true;
    }
}
