/*
 * Single-method contract for writing content to a given OutputStream, which may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputWriter {
    void writeTo(OutputStream out) throws IOException;
}
