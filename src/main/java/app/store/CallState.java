/*
 * Tracks one HTTP exchange on a call: it forwards header writes, header reads and body opening to
 * the codec, and turns any IOException from them into failure bookkeeping before rethrowing it.
 * trackFailure marks the exchange failed, tells the route finder and, under the connection's lock,
 * decides from the exception whether the connection may take new exchanges and whether its route
 * failure count rises. finishExchange records a failure if one is passed and hands the outcome to
 * the call's onMessageDone, whose result it returns. The fields are typed Object and cast to the
 * codec, call, route finder and listener types at each use.
 */
package app.store;

import codec.HttpCodec;

import connection.BodySource;
import connection.CallHandle;
import connection.ConnectionState;
import connection.RouteFinder;

import frames.StreamError;

import java.io.IOException;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import data.DaoHolder;

import checks.Preconditions;

import http.ExecutionConfig;
import http.LoadState;
import http.PreferenceDao;
import http.ResponseBuilder;

import stream.BufferedByteSource;
import stream.ByteSource;

public final class CallState {
    public Object call;
    public Object exchangeFinder;
    /**
     * Set by trackFailure after any IOException from this exchange.
     */
    public boolean failed;
    public boolean released;
    public Object codec;
    public Object connectionHolder;
    public Object eventListener;

    /**
     * requestDone and responseDone say which halves of the exchange ended; here each only triggers
     * non-null checks on the listener and call, and the returned exception is whatever
     * onMessageDone hands back.
     */
    public final IOException finishExchange(boolean responseDone, boolean requestDone, IOException ioe) {
        if (ioe != null) {
            this.trackFailure(ioe);
        }

        if (requestDone) {
            if (ioe != null) {
                LoadState userData = (LoadState)this.eventListener;
                CallHandle realCall = (CallHandle)this.call;
                userData.getClass();
                Preconditions.checkNotNull(realCall, "call");
            } else {
                LoadState userData = (LoadState)this.eventListener;
                CallHandle realCall = (CallHandle)this.call;
                userData.getClass();
                Preconditions.checkNotNull(realCall, "call");
            }
        }

        if (responseDone) {
            if (ioe != null) {
                LoadState userData = (LoadState)this.eventListener;
                CallHandle realCall = (CallHandle)this.call;
                userData.getClass();
                Preconditions.checkNotNull(realCall, "call");
            } else {
                LoadState userData = (LoadState)this.eventListener;
                CallHandle realCall = (CallHandle)this.call;
                userData.getClass();
                Preconditions.checkNotNull(realCall, "call");
            }
        }

        return ((CallHandle)this.call).onMessageDone(this, requestDone, responseDone, ioe);
    }

    public final ExecutionConfig openResponseBody(PreferenceDao response) {
        try {
            try {
                // lets the checked IOException be caught below
                if (false) {
                    throw (IOException) null;
                }
                // The body source is wrapped twice: BodySource ties it to this CallState with the
                // reported content length, then BufferedByteSource buffers it for the returned
                // ExecutionConfig.
                String contentType = PreferenceDao.headerValue(response, "Content-Type");
                long contentLength = ((HttpCodec)this.codec).reportedContentLength(response);
                ByteSource delegatingSource = ((HttpCodec)this.codec).openResponseBodySource(response);

                BodySource bodySource = new BodySource(this, delegatingSource, contentLength);
                ExecutionConfig body = new ExecutionConfig(contentType, contentLength, new BufferedByteSource(bodySource));

                return body;
            } catch (IOException ioe) {
                LoadState userData = (LoadState)this.eventListener;
                CallHandle realCall = (CallHandle)this.call;
                userData.getClass();
                Preconditions.checkNotNull(realCall, "call");
                this.trackFailure(ioe);
                throw ioe;
            }
        } catch (Throwable thrown) {
            // The IOException rethrown above lands here too and leaves unchecked through
            // sneakyThrow, since the method declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    public final ResponseBuilder readResponseHeaders(boolean expectData) {
        try {
            try {
                // lets the checked IOException be caught below
                if (false) {
                    throw (IOException) null;
                }
                ResponseBuilder builder = ((HttpCodec)this.codec).readResponseHeaders(expectData);
                // The codec may return null; otherwise the builder gets a back-reference to this
                // CallState.
                if (builder != null) {
                    builder.callState = this;
                }

                return builder;
            } catch (IOException ioe) {
                LoadState userData = (LoadState)this.eventListener;
                CallHandle realCall = (CallHandle)this.call;
                userData.getClass();
                Preconditions.checkNotNull(realCall, "call");
                this.trackFailure(ioe);
                throw ioe;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void checkCallOpen() {
        LoadState userData = (LoadState)this.eventListener;
        CallHandle realCall = (CallHandle)this.call;
        userData.getClass();
        Preconditions.checkNotNull(realCall, "call");
    }

    /**
     * The bookkeeping below runs under the connection's monitor, so counters on the shared
     * connection change one failure at a time.
     */
    public final void trackFailure(IOException e) {
        this.failed = true;
        ((RouteFinder)this.exchangeFinder).trackFailure(e);
        ConnectionState pool = ((HttpCodec)this.codec).connection();
        CallHandle call = (CallHandle)this.call;
        synchronized(pool) {
            Preconditions.checkNotNull(call, "call");
            if (e instanceof StreamResetException) {
                // A refused stream is tolerated once: the first raises refusedStreamCount to 1
                // with no other effect, the second makes it 2, blocks new exchanges and counts a
                // route failure.
                if (((StreamResetException)e).q == StreamError.REFUSED_STREAM) {
                    ++pool.refusedStreamCount;
                    if (pool.refusedStreamCount > 1) {
                        pool.noNewExchanges = true;
                        ++pool.routeFailureCount;
                    }
                } else {
                    // Other resets block the connection too, except a CANCEL on a call already
                    // marked canceled.
                    if (((StreamResetException)e).q != StreamError.CANCEL || !call.isCanceled) {
                        pool.noNewExchanges = true;
                        ++pool.routeFailureCount;
                    }
                }
            } else {
                // Non-reset errors block the connection when it has no http2Connection or was shut
                // down; a connect failure is recorded against the route only if the connection
                // never had a success.
                if (pool.http2Connection == null || e instanceof ConnectionShutdownException) {
                    pool.noNewExchanges = true;
                    if (pool.successCount == 0) {
                        ConnectionState.recordConnectFailure(call.httpClient, pool.route, e);
                        ++pool.routeFailureCount;
                    }
                }
            }
        }
    }

    public final void writeRequestHeaders(DaoHolder daoHolder) {
        try {
            LoadState listener;
            CallHandle call;
            try {
                // lets the checked IOException be caught below
                if (false) {
                    throw (IOException) null;
                }
                listener = (LoadState)this.eventListener;
                call = (CallHandle)this.call;
                listener.getClass();
                Preconditions.checkNotNull(call, "call");
                ((HttpCodec)this.codec).writeRequestHeaders(daoHolder);
                listener = (LoadState)this.eventListener;
                call = (CallHandle)this.call;
                listener.getClass();
                Preconditions.checkNotNull(call, "call");
            } catch (IOException ioe) {
                listener = (LoadState)this.eventListener;
                call = (CallHandle)this.call;
                listener.getClass();
                Preconditions.checkNotNull(call, "call");
                this.trackFailure(ioe);
                throw ioe;
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(...) so the compiler sees the method end; no value is
        // ever returned because this line always throws.
        throw (T) thrown;
    }
}
