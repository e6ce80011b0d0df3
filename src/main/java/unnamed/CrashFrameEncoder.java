/*
 * Writes the five fields of a dg object to a ul1 writer under the keys pc, symbol, file, offset
 * and importance, in that order. The shared INSTANCE serves every call.
 */
package unnamed;

import java.io.IOException;

public final class CrashFrameEncoder implements tl1 {

  public static final CrashFrameEncoder INSTANCE = new CrashFrameEncoder();

  public static final jj0 pcKey = jj0.a("pc");
  public static final jj0 symbolKey = jj0.a("symbol");
  public static final jj0 fileKey = jj0.a("file");
  public static final jj0 offsetKey = jj0.a("offset");
  public static final jj0 importanceKey = jj0.a("importance");

  @Override
  public final void a(final Object obj, final Object writer) throws IOException {
    // Both casts throw ClassCastException when the object is not a dg or the writer is not a ul1.
    b20 o = (b20) obj;
    ul1 w = (ul1) writer;
    w.g(pcKey, ((dg) o).a);
    w.a(symbolKey, ((dg) o).b);
    w.a(fileKey, ((dg) o).c);
    w.g(offsetKey, ((dg) o).d);
    w.e(importanceKey, ((dg) o).e);
  }
}
