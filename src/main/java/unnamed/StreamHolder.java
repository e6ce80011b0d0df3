/*
 * Closes its input stream at most once, ignoring failures, and records that in closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamHolder implements Closeable {

  public final Object owner;
  public final InputStream stream;
  public boolean closed;

  public StreamHolder(Object owner, InputStream stream) {
    super();
    this.owner = owner;
    this.stream = stream;
    this.closed = false;
  }

  @Override
  public void close() {
    // After the first call, close does nothing more. The flag is set even when the stream is null
    // or its close throws IOException.
    if (!this.closed) {
      Closeable stream = this.stream;
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          // closing quietly
        }
      }
      this.closed = true;
    }
  }
}
