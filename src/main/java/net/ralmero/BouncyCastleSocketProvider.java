/*
 * Claims Bouncy Castle JSSE sockets only while BouncyCastleSupport reports support. It returns a
 * new BouncyCastleSocketAdapter for each socket, without passing it the socket.
 */
package net.ralmero;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

import provider.BouncyCastleSupport;

public final class BouncyCastleSocketProvider implements SocketAdapterFactory {
  public BouncyCastleSocketProvider() {
  }

  @Override public boolean matchesSocket(SSLSocket sslSocket) {
    return BouncyCastleSupport.shared.isSupported() && sslSocket instanceof BCSSLSocket;
  }

  @Override public SocketAdapter newAdapter(SSLSocket sslSocket) {
    return new BouncyCastleSocketAdapter();
  }
}
