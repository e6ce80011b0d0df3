package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements SocketAdapter {
  public final SocketAdapterFactory selector;
  public SocketAdapter delegate;

  public DelegatingSocketAdapter(SocketAdapterFactory s) {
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

  @Override public boolean supportsTlsExtensions() {
    // Returns true even before any delegate exists. In that case configureTlsExtensions does
    // nothing.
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

  // Creates the delegate the first time a matching socket is seen.
  public final SocketAdapter findDelegate(SSLSocket s) {
    // The lock makes sure concurrent callers create at most one delegate.
    synchronized (this) {
      // Once set, the delegate is returned for every later socket, even ones the selector would
      // reject.
      if (delegate == null && selector.matchesSocket(s)) {
        delegate = selector.newAdapter(s);
      }
      return delegate;
    }
  }
}
