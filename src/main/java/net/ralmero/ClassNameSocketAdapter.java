package net.ralmero;

/**
 * Adds nothing to ReflectiveSocketAdapter and only passes the socket class on.
 */
public final class ClassNameSocketAdapter extends ReflectiveSocketAdapter {

  public ClassNameSocketAdapter(Class sslSocketClass) {
    super(sslSocketClass);
  }
}
