/*
 * Socket adapter for OkHttp's platform layer that puts off building the real adapter until it sees
 * a socket the factory accepts. After that, the one delegate is reused for reading the selected
 * protocol and for setting up TLS extensions. The delegate is cached in a field guarded by this
 * object's lock, so concurrent callers see at most one creation. Socket matching goes straight to
 * the factory, while trust manager lookup and socket factory matching are never supported.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class LazySocketAdapter implements SocketAdapter {
    public final DeferredSocketAdapter.Factory delegateFactory;
    public SocketAdapter delegate;

    public LazySocketAdapter(DeferredSocketAdapter.Factory factory) {
        this.delegateFactory = factory;
    }

    // Creates the delegate on first use, once the factory accepts the socket.
    public final SocketAdapter getDelegate(SSLSocket socket) {
        SocketAdapter adapter;
        synchronized (this) {
            // Once set, the delegate is never replaced, even for sockets the factory would reject;
            // until then a rejected socket leaves it null and the next call tries again.
            if (this.delegate == null && this.delegateFactory.matchesSocket(socket)) {
                this.delegate = this.delegateFactory.create(socket);
            }
            adapter = this.delegate;
        }
        return adapter;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        SocketAdapter adapter = getDelegate(socket);
        // Without a delegate nothing is read and null is returned; configureTlsExtensions likewise
        // does nothing.
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedProtocol(socket);
    }

    @Override
    public final boolean isSupported() {
        // Support is reported unconditionally; acceptance of each socket is left to matchesSocket
        // and the factory.
        return true;
    }

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return this.delegateFactory.matchesSocket(socket);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String str, List list) {
        SocketAdapter adapter = getDelegate(socket);
        if (adapter == null) {
            return;
        }
        adapter.configureTlsExtensions(socket, str, list);
    }

    @Override
    public final X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return null;
    }

    @Override
    public final boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return false;
    }
}
