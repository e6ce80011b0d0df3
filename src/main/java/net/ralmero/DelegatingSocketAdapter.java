/*
 * Defers picking a real SocketAdapter until a socket is seen and leaves matching to the selector.
 * The first socket the selector accepts makes it create the delegate, which then handles protocol
 * lookup and TLS setup for all later sockets. Before that, both calls return null or do nothing.
 * Trust-manager lookup and socket-factory matching are never offered.
 */
package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class DelegatingSocketAdapter implements SocketAdapter {
  public final DeferredSocketAdapter.Factory selector;
  /**
   * Guarded by this object's lock in findDelegate, which only sets it while it is null.
   */
  public SocketAdapter delegate;

  public DelegatingSocketAdapter(DeferredSocketAdapter.Factory s) {
    this.selector = s;
  }

  @Override public boolean matchesSocket(SSLSocket s) {
    return selector.matchesSocket(s);
  }

  @Override public String getSelectedProtocol(SSLSocket s) {
    SocketAdapter d = findDelegate(s);

    if (d != null) {
      return d.getSelectedProtocol(s);
    }
    return null;
  }

  @Override public boolean isSupported() {
    return true;
  }

  @Override
  public void configureTlsExtensions(
      SSLSocket s, String s_host, List protocols) {

    SocketAdapter d = findDelegate(s);

    if (d != null) {
      d.configureTlsExtensions(s, s_host, protocols);
    }
  }

  @Override public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
    return null;
  }

  @Override public boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
    return false;
  }

  // Creates the delegate the first time a matching socket is seen.
  public final SocketAdapter findDelegate(SSLSocket s) {
    // Holding the lock makes the null check and creation one step, so two threads cannot both
    // create a delegate.
    synchronized (this) {
      if (delegate == null && selector.matchesSocket(s)) {
        delegate = selector.create(s);
      }
      return delegate;
    }
  }
}
