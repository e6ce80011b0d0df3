package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class LazySocketAdapter implements ff2 {
    public final d90 delegateFactory;
    public ff2 delegate;

    public LazySocketAdapter(d90 factory) {
        this.delegateFactory = factory;
    }

    // Creates the delegate on first use, once the factory accepts the socket.
    public final ff2 getDelegate(SSLSocket socket) throws NoSuchMethodException {
        ff2 adapter;
        // The lock stops two threads from each building a delegate.
        synchronized (this) {
            // Once set, the delegate is never replaced; if the factory rejects the socket, it
            // stays null and the check repeats on the next call.
            if (this.delegate == null && this.delegateFactory.b(socket)) {
                this.delegate = this.delegateFactory.c(socket);
            }
            adapter = this.delegate;
        }
        return adapter;
    }

    @Override
    public final String a(SSLSocket socket) throws NoSuchMethodException {
        ff2 adapter = getDelegate(socket);
        // Without a delegate nothing is read and null is returned; d likewise does nothing.
        if (adapter == null) {
            return null;
        }
        return adapter.a(socket);
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final boolean b(SSLSocket socket) {
        return this.delegateFactory.b(socket);
    }

    @Override
    public final void d(SSLSocket socket, String str, List list) throws IOException, NoSuchMethodException {
        ff2 adapter = getDelegate(socket);
        if (adapter == null) {
            return;
        }
        adapter.d(socket, str, list);
    }
}
