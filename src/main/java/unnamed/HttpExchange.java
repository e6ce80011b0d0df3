/*
 * Wraps one call's exchange with a codec, reports completion to the call and records I/O failures
 * against the connection. complete and readResponseHeaders both route errors through trackFailure.
 * That method flags the exchange and notifies the listener. Under the connection lock, it then
 * decides whether the connection may take new exchanges.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

public final class HttpExchange {
    public boolean hasFailure;
    public final HttpCall call;
    public final ExchangeListener eventListener;
    public final HttpCodec finder;
    /**
     * Taken from the codec once, at construction; trackFailure asks the codec again instead of
     * reading this field.
     */
    public final HttpConnection connection;

    public HttpExchange(HttpCall call, ExchangeListener eventListener, HttpCodec finder) {
        this.call = call;
        this.eventListener = eventListener;
        this.finder = finder;
        this.connection = finder.connection();
    }

    public final IOException complete(boolean requestDone, boolean responseDone, IOException e) {
        if (e != null) {
            this.trackFailure(e);
        }
        // The call receives responseDone before requestDone, the reverse of this method's
        // parameter order.
        return call.messageDone(this, responseDone, requestDone, e);
    }

    public final ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            // keeps the IOException catch valid, the codec declares no checked exception
            if (false) {
                throw (IOException) null;
            }
            ResponseBuilder result = this.finder.readResponseHeaders(expectContinue);
            if (result == null) {
                return result;
            }
            // Links the builder to this exchange; a null result is returned without linking.
            result.exchange = this;
            return result;
        } catch (IOException e) {
            this.trackFailure(e);
            throw e;
        }
    }

    public final void trackFailure(IOException e) {
        this.hasFailure = true;
        this.eventListener.onFailure(e);
        HttpConnection connection = this.finder.connection();
        HttpCall call = this.call;
        synchronized (connection) {
            if (e instanceof StreamResetException) {
                if (((StreamResetException) e).l == StreamErrorCode.REFUSED_STREAM) {
                    // A first refused stream is tolerated: a count of 1 leaves the connection
                    // usable, while a count of 2 stops new exchanges and counts a failure.
                    if (++connection.refusedStreamCount > 1) {
                        connection.noNewExchanges = true;
                        connection.failureCount++;
                    }
                } else if (((StreamResetException) e).l != StreamErrorCode.CANCEL || !call.canceled) {
                    connection.noNewExchanges = true;
                    connection.failureCount++;
                }
            } else if (connection.http2Connection == null || e instanceof ConnectionShutdownException) {
                connection.noNewExchanges = true;
                if (connection.successCount == 0) {
                    HttpConnection.connectFailed(call.client, connection.route, e);
                    connection.failureCount++;
                }
            }
        }
    }
}
