/*
 * An AndroidSocketAdapter tied at construction to one given SSL socket class.
 */
package net.ralmero;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public final class ClassNameSocketAdapter extends AndroidSocketAdapter {

  public ClassNameSocketAdapter(Class sslSocketClass) {
    super(sslSocketClass);
  }
}
