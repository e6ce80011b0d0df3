package unnamed;

import java.io.IOException;

/**
 * Source that reads from the connection's source and wraps its timeout.
 * A failed read marks the connection as failed and closes this source.
 */
public abstract class ForwardingSource implements Source {
    public final Connection connection;
    public final SourceTimeout timeout;
    public boolean closed;

    public ForwardingSource(Connection connection) {
        this.connection = connection;
        // Wraps the upstream timeout so finishClose can later detach it without touching the
        // upstream source.
        this.timeout = new SourceTimeout(connection.source.upstream.timeout());
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    /**
     * Moves the connection from state 5 to state 6 and detaches the timeout.
     * Any other state than 5 or 6 is an error.
     */
    public final void finishClose() {
        Connection connection = this.connection;
        int state = connection.state;
        // State 6 means already closed, so repeated calls do nothing; any state other than 5 or 6
        // fails.
        if (state != 6) {
            if (state == 5) {
                SourceTimeout timeout = this.timeout;
                Timeout delegate = timeout.delegate;
                // Swaps in NONE before clearing, so this wrapper stops forwarding to the upstream
                // timeout once closed.
                timeout.delegate = Timeout.NONE;
                delegate.clearDeadline();
                delegate.clearTimeout();
                connection.state = 6;
                return;
            }
            Checks.fail(ColumnListUtil.withPrefix(state, "state: "));
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            Connection connection = this.connection;
            try {
                return connection.source.read(sink, byteCount);
            } catch (Throwable e) {
                // Only I/O failures mark the carrier failed and close; other throwables pass
                // through unchanged.
                if (e instanceof IOException) {
                    connection.carrier.markFailed();
                    finishClose();
                }
                throw e;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
